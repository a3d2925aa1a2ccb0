// Stand-in for Forge 47's network event context: the sender, and work run at once on this one
// thread.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        public void enqueueWork(Runnable work) {
            work.run();
        }

        public void setPacketHandled(boolean handled) {
        }

        public ServerPlayer getSender() {
            return sender;
        }
    }
}
