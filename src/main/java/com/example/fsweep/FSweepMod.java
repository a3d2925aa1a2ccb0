/*
 * Wires the fsweep mod together when Forge constructs it. The network channel registers on the mod
 * event bus, while command registration and the login mode sync listen on the game event bus.
 */
package com.example.fsweep;

import com.example.fsweep.client.ClientHandler;
import com.example.fsweep.command.FSweepCommand;
import com.example.fsweep.network.ModNetworking;
import com.example.fsweep.network.ModeSyncEvents;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod("fsweep")
public final class FSweepMod {
    public FSweepMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModNetworking.register(modBus);
        MinecraftForge.EVENT_BUS.addListener(FSweepCommand::onRegisterCommands);
        MinecraftForge.EVENT_BUS.addListener(ModeSyncEvents::onPlayerLoggedIn);
        // The key and screen listeners are added only on the client dist, since ClientHandler
        // refers to client-only classes such as Minecraft and Screen.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ClientHandler.register(modBus);
        }
    }
}
