// Stand-in for Forge 47's mod annotation.
package net.minecraftforge.fml.common;

public @interface Mod {
    String value();
}
