// Stand-in for Minecraft 1.20.1's container screen (getMenu m_6262_), 176 wide, centred.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    private final T menu;

    public AbstractContainerScreen(T menu) {
        this.menu = menu;
    }

    public T m_6262_() {
        return menu;
    }

    /**
     * Assumes a fixed 427-wide screen; Minecraft uses the real width.
     */
    public int getGuiLeft() {
        return (427 - getXSize()) / 2;
    }

    public int getGuiTop() {
        return 37;
    }

    public int getXSize() {
        return 176;
    }
}
