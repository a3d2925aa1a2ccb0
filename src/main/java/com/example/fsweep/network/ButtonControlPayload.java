/*
 * Carries the button-control settings from the server to the client as one JSON string.
 * fromSnapshot builds it from a sanitized snapshot, or from defaults when the snapshot is null.
 * encode and decode move the string over the network, and handle parses it and passes the result
 * to ClientHandler.
 */
package com.example.fsweep.network;

import com.example.fsweep.client.ClientHandler;
import com.example.fsweep.config.ButtonControlSnapshot;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record ButtonControlPayload(String json) {
    public static ButtonControlPayload fromSnapshot(ButtonControlSnapshot snapshot) {
        ButtonControlSnapshot source = snapshot == null ? ButtonControlSnapshot.createLegacyCompatibleDefaults() : snapshot.sanitized();
        return new ButtonControlPayload(source.toJson());
    }

    public static void encode(ButtonControlPayload payload, FriendlyByteBuf buffer) {
        // Encode and decode pass the same 32767 argument, so changing one means changing the
        // other.
        buffer.m_130072_(payload.json, 32767);
    }

    public static ButtonControlPayload decode(FriendlyByteBuf buffer) {
        return new ButtonControlPayload(buffer.m_130136_(32767));
    }

    public static void handle(ButtonControlPayload payload, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The snapshot is parsed and applied in work queued on the context rather than inline in
        // the handler.
        context.enqueueWork(() -> ClientHandler.applyButtonControlSnapshot(ButtonControlSnapshot.fromJson(payload.json)));
        context.setPacketHandled(true);
    }
}
