// Stand-in for Minecraft 1.20.1's player; chat keeps the messages shown to it.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class Player extends Entity {
    public static final String PERSISTED_NBT_TAG = "PlayerPersisted";
    public final List<Component> chat = new ArrayList<>();
    private final Container inventory = new Container(36);
    public final AbstractContainerMenu f_36095_ = new AbstractContainerMenu(null, new Container(4), inventory);
    public AbstractContainerMenu f_36096_ = f_36095_;

    public Container m_150109_() {
        return inventory;
    }

    /**
     * Ignores actionBar; Minecraft shows such messages above the hotbar, not in chat.
     */
    public void m_5661_(Component message, boolean actionBar) {
        chat.add(message);
    }
}
