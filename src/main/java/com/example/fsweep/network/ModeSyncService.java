/*
 * Builds an EnabledModesPayload from ServerModeConfig's enabled modes, with ids in declaration
 * order, and sends it through player.f_8906_.f_9742_ as a play-to-client packet.
 */
package com.example.fsweep.network;

import com.example.fsweep.config.ServerModeConfig;
import com.example.fsweep.logic.StoreActionMode;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;

public final class ModeSyncService {
    private ModeSyncService() {
    }

    /**
     * A null player is ignored. Only this one player receives the enabled modes.
     */
    public static void syncToPlayer(ServerPlayer player) {
        if (player == null) {
            return;
        }
        // The list is read at send time, so each sync carries the current config.
        ModNetworking.CHANNEL.sendTo(new EnabledModesPayload(ServerModeConfig.getEnabledModes().stream()
                .map(StoreActionMode::configId).toList()),
            player.f_8906_.f_9742_,
            NetworkDirection.PLAY_TO_CLIENT);
    }
}
