// Stand-in for Minecraft 1.20.1's menu type, registered under minecraft:<path>.
package net.minecraft.world.inventory;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class MenuType<T extends AbstractContainerMenu> {
    public MenuType(String path) {
        BuiltInRegistries.f_256818_.register(new ResourceLocation("minecraft", path), this);
    }
}
