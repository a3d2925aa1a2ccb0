/*
 * Carries the server's enabled mode ids to the client as one comma-joined string. It then hands
 * them to ClientHandler.applyEnabledModes through enqueueWork, on the client's main thread.
 */
package com.example.fsweep.network;

import com.example.fsweep.client.ClientHandler;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record EnabledModesPayload(List<String> modeIds) {
    public static void encode(EnabledModesPayload payload, FriendlyByteBuf buffer) {
        buffer.m_130072_(String.join(",", payload.modeIds), 32767);
    }

    public static EnabledModesPayload decode(FriendlyByteBuf buffer) {
        String joined = buffer.m_130136_(32767);
        // An empty string means no modes; split alone would give [""], which is one unknown id.
        return new EnabledModesPayload(joined.isEmpty() ? List.of() : List.of(joined.split(",")));
    }

    public static void handle(EnabledModesPayload payload, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> ClientHandler.applyEnabledModes(payload.modeIds));
        context.setPacketHandled(true);
    }
}
