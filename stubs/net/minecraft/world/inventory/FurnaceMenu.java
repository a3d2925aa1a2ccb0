// Stand-in for Minecraft 1.20.1's furnace menu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

public class FurnaceMenu extends AbstractContainerMenu {
    private static final MenuType<FurnaceMenu> FURNACE = new MenuType<>("furnace");

    /**
     * Takes no container id or furnace progress data, unlike Minecraft's.
     */
    public FurnaceMenu(Container inventory, Container furnace) {
        super(FURNACE, furnace, inventory);
    }
}
