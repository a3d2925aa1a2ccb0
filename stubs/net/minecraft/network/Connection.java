// Stand-in for Minecraft 1.20.1's connection: one process needs nothing in it.
package net.minecraft.network;

public class Connection {
}
