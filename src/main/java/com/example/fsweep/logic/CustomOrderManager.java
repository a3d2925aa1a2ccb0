/*
 * Reads, writes and clears a player's store target order, kept under one key in the tag at
 * Player.PERSISTED_NBT_TAG. Only getCustomOrder reads it, and it completes the stored list from
 * StoreTargetRegistry.
 */
package com.example.fsweep.logic;

import com.example.fsweep.logic.target.StoreTargetRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

// Each order is one comma-joined string in the player's Forge data that survives death.
public final class CustomOrderManager {
    private static final String ORDER_KEY = "fsweep_target_order";

    private CustomOrderManager() {
    }

    // The player's ids, then every other registered id in default order.
    public static List<String> getCustomOrder(Player player) {
        CompoundTag persisted = persisted(player);
        List<String> order = new ArrayList<>();
        // Stored "ae2,rs2" gives [ae2, rs2, network, toms, sb, fxnt]; with no key the result is
        // the registry order.
        if (persisted.m_128441_(ORDER_KEY)) {
            order.addAll(List.of(persisted.m_128461_(ORDER_KEY).split(",")));
        }
        for (String targetId : StoreTargetRegistry.getTargetIds()) {
            if (!order.contains(targetId)) {
                order.add(targetId);
            }
        }
        return order;
    }

    public static void setCustomOrder(Player player, List<String> order) {
        CompoundTag persisted = persisted(player);
        // Ids must not contain commas, since reading splits on them.
        persisted.m_128359_(ORDER_KEY, String.join(",", order));
        player.getPersistentData().m_128365_(Player.PERSISTED_NBT_TAG, persisted);
    }

    public static void resetCustomOrder(Player player) {
        // Without the key, getCustomOrder falls back to the plain registry order.
        persisted(player).m_128473_(ORDER_KEY);
    }

    private static CompoundTag persisted(Player player) {
        return player.getPersistentData().m_128469_(Player.PERSISTED_NBT_TAG);
    }
}
