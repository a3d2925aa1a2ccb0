// Stand-in for Forge 47's common setup event.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent {
}
