// Stand-in for Minecraft 1.20.1's command source: who runs a command and where its replies go.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    private final Consumer<Component> output;
    private final Entity entity;
    private final MinecraftServer server;
    private final int permissionLevel;

    public CommandSourceStack(Consumer<Component> output, Entity entity, MinecraftServer server, int permissionLevel) {
        this.output = output;
        this.entity = entity;
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    /**
     * Ignores the broadcast flag, which Minecraft uses to notify operators.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        output.accept(message.get());
    }

    /**
     * Unstyled here; Minecraft colours failures red.
     */
    public void m_81352_(Component message) {
        output.accept(message);
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public Entity m_81373_() {
        return entity;
    }

    public MinecraftServer m_81377_() {
        return server;
    }
}
