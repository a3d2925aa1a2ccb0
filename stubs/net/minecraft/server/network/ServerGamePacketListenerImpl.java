// Stand-in for Minecraft 1.20.1's server packet listener, holding the connection (f_9742_).
package net.minecraft.server.network;

import net.minecraft.network.Connection;

public class ServerGamePacketListenerImpl {
    public final Connection f_9742_ = new Connection();
}
