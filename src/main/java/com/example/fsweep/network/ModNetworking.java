/*
 * Sets up the mod's network channel and registers its three messages. register must be given the
 * mod event bus, because the messages are only added when the common setup event fires.
 */
package com.example.fsweep.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ModNetworking {
    private static final String PROTOCOL_VERSION = "2";
    /**
     * The client and the server each accept only the exact version string "2", so a peer reporting
     * any other version is refused.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation("fsweep", "main"),
        () -> PROTOCOL_VERSION,
        version -> PROTOCOL_VERSION.equals(version),
        version -> PROTOCOL_VERSION.equals(version)
    );

    private ModNetworking() {
    }

    public static void register(IEventBus modBus) {
        modBus.addListener(ModNetworking::onCommonSetup);
    }

    private static void onCommonSetup(FMLCommonSetupEvent event) {
        // Ids are handed out in registration order: StoreAllPayload 0, EnabledModesPayload 1 and
        // ButtonControlPayload 2. Reordering or inserting a message shifts the ids, so both sides
        // must run the same registration sequence.
        int messageId = 0;
        // This is the only message that travels from client to server. The other two travel from
        // server to client.
        CHANNEL.messageBuilder(StoreAllPayload.class, messageId++, NetworkDirection.PLAY_TO_SERVER)
            .encoder(StoreAllPayload::encode)
            .decoder(StoreAllPayload::decode)
            .consumerMainThread(StoreAllPayload::handle)
            .add();
        CHANNEL.messageBuilder(EnabledModesPayload.class, messageId++, NetworkDirection.PLAY_TO_CLIENT)
            .encoder(EnabledModesPayload::encode)
            .decoder(EnabledModesPayload::decode)
            .consumerMainThread(EnabledModesPayload::handle)
            .add();
        CHANNEL.messageBuilder(ButtonControlPayload.class, messageId++, NetworkDirection.PLAY_TO_CLIENT)
            .encoder(ButtonControlPayload::encode)
            .decoder(ButtonControlPayload::decode)
            .consumerMainThread(ButtonControlPayload::handle)
            .add();
    }
}
