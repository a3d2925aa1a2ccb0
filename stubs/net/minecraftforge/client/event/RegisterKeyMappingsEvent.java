// Stand-in for Forge 47's key mapping registration; the host keeps no key settings.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;

public class RegisterKeyMappingsEvent {
    public void register(KeyMapping mapping) {
    }
}
