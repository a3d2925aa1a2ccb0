// Stand-in for Minecraft 1.20.1's client: the one instance (m_91087_) and its player (f_91074_).
package net.minecraft.client;

import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Player f_91074_;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }
}
