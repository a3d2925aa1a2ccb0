// Stand-in for Minecraft 1.20.1's chat colours.
package net.minecraft;

public enum ChatFormatting {
    GRAY, AQUA, GREEN, RED
}
