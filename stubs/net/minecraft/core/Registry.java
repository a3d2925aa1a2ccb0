// Stand-in for Minecraft 1.20.1's registry: the id each registered object has (getKey m_7981_).
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<T, ResourceLocation> keys = new HashMap<>();

    public void register(ResourceLocation key, T value) {
        keys.put(value, key);
    }

    public ResourceLocation m_7981_(T value) {
        return keys.get(value);
    }
}
