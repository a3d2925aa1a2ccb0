/*
 * Pushes server state to each player as they log in.
 */
package com.example.fsweep.network;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;

public final class ModeSyncEvents {
    private ModeSyncEvents() {
    }

    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Only server-side players are synced. The mode state is sent first and the button-control
        // settings after it.
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            ModeSyncService.syncToPlayer(serverPlayer);
            ButtonControlSyncService.syncToPlayer(serverPlayer);
        }
    }
}
