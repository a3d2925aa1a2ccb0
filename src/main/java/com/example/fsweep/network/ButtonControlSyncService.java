/*
 * Sends the current button-control config snapshot to one connected player over the mod channel. A
 * null player is ignored.
 */
package com.example.fsweep.network;

import com.example.fsweep.config.ButtonControlConfig;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;

public final class ButtonControlSyncService {
    private ButtonControlSyncService() {
    }

    public static void syncToPlayer(ServerPlayer player) {
        if (player == null) {
            return;
        }
        ModNetworking.CHANNEL.sendTo(ButtonControlPayload.fromSnapshot(ButtonControlConfig.getSnapshot()),
            player.f_8906_.f_9742_,
            NetworkDirection.PLAY_TO_CLIENT);
    }
}
