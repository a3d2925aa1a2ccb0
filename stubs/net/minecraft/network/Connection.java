// Stand-in for Minecraft 1.20.1's network connection: client and server are one process here, so
// it carries nothing.
package net.minecraft.network;

public class Connection {
}
