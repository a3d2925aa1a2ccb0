// Stand-in for Minecraft 1.20.1's built-in registries: the menu types (MENU f_256818_).
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.inventory.MenuType;

public class BuiltInRegistries {
    public static final Registry<MenuType<?>> f_256818_ = new Registry<>();
}
