// Stand-in for Minecraft 1.20.1's screen; the host sets whether Shift is held.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.Button;

public class Screen {
    public static boolean shiftDown;
    public final List<Button> widgets = new ArrayList<>();

    public static boolean m_96638_() {
        return shiftDown;
    }
}
