// Stand-in for Forge 47's simple channel: encodes, decodes and delivers each message in this one process.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

/**
 * Unlike Forge, this stub sends nothing over a connection: it encodes each message, decodes it at
 * once and runs its handler in this process, ignoring ids, directions and connections, and
 * registers in messageBuilder rather than in add().
 */
public class SimpleChannel {
    private final Map<Class<?>, MessageBuilder<?>> messages = new HashMap<>();

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        MessageBuilder<M> builder = new MessageBuilder<>();
        messages.put(type, builder);
        return builder;
    }

    public <M> void sendTo(M message, Connection connection, NetworkDirection direction) {
        deliver(message, null);
    }

    public <M> void sendToServer(M message) {
        deliver(message, (ServerPlayer) Minecraft.m_91087_().f_91074_);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, ServerPlayer sender) {
        MessageBuilder<M> builder = (MessageBuilder<M>) messages.get(message.getClass());
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        builder.encoder.accept(message, buffer);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        builder.consumer.accept(builder.decoder.apply(buffer), () -> context);
    }

    public class MessageBuilder<M> {
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
        }
    }
}
