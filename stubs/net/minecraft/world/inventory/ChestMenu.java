// Stand-in for Minecraft 1.20.1's three-row chest menu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

public class ChestMenu extends AbstractContainerMenu {
    private static final MenuType<ChestMenu> GENERIC_9x3 = new MenuType<>("generic_9x3");

    /**
     * No container id and a fixed three rows, unlike Minecraft's constructor.
     */
    public ChestMenu(Container inventory, Container chest) {
        super(GENERIC_9x3, chest, inventory);
    }
}
