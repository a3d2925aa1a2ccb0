/*
 * Client request to store into the open container in a given mode. The server re-checks the mode
 * and the menu, then moves stacks from slots backed by player.m_150109_() into the menu's other
 * slots.
 */
package com.example.fsweep.network;

import com.example.fsweep.config.ServerModeConfig;
import com.example.fsweep.logic.StoreActionMode;
import com.example.fsweep.logic.StoreMenuGuards;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public record StoreAllPayload(String modeId) {
    public static void encode(StoreAllPayload payload, FriendlyByteBuf buffer) {
        buffer.m_130072_(payload.modeId, 32767);
    }

    public static StoreAllPayload decode(FriendlyByteBuf buffer) {
        return new StoreAllPayload(buffer.m_130136_(32767));
    }

    public static void handle(StoreAllPayload payload, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // An unknown id becomes null here, which no enabled list contains, so store does nothing.
        context.enqueueWork(() -> store(context.getSender(), StoreActionMode.fromConfigId(payload.modeId)));
        context.setPacketHandled(true);
    }

    private static void store(ServerPlayer player, StoreActionMode mode) {
        if (player == null || !ServerModeConfig.getEnabledModes().contains(mode)) {
            return;
        }
        AbstractContainerMenu menu = player.f_36096_;
        // A menu that is the very object in f_36095_, or one that StoreMenuGuards rejects, moves
        // nothing; the tests expect a furnace to be refused.
        if (menu == player.f_36095_ || StoreMenuGuards.shouldSkipMenu(menu)) {
            return;
        }
        Container inventory = player.m_150109_();
        for (Slot source : menu.f_38839_) {
            // Sources are slots backed by m_150109_ that pass m_6657_; any slot backed by another
            // container is a possible target.
            if (source.f_40218_ != inventory || !source.m_6657_()) {
                continue;
            }
            // MATCHING skips a source unless some target slot holds a stack that
            // ItemStack.m_150942_ pairs with it, so stone stays when the chest has none.
            if (mode == StoreActionMode.MATCHING && menu.f_38839_.stream().noneMatch(slot ->
                    slot.f_40218_ != inventory && ItemStack.m_150942_(slot.m_7993_(), source.m_7993_()))) {
                continue;
            }
            ItemStack stack = source.m_7993_();
            for (Slot target : menu.f_38839_) {
                if (target.f_40218_ != inventory && StoreMenuGuards.isTransferableContainerSlot(menu, target, stack)) {
                    // Each target is offered what the previous one returned, so one source can
                    // spread over several slots.
                    stack = target.m_150659_(stack);
                }
            }
            // The remainder goes back to the source, and an m_41619_ remainder is replaced by
            // ItemStack.f_41583_.
            source.m_5852_(stack.m_41619_() ? ItemStack.f_41583_ : stack);
        }
    }
}
