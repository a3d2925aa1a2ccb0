// Stand-in for Minecraft 1.20.1's furnace screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.FurnaceMenu;

public class FurnaceScreen extends AbstractContainerScreen<FurnaceMenu> {
    public FurnaceScreen(FurnaceMenu menu) {
        super(menu);
    }
}
