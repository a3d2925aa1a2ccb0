// Stand-in for Minecraft 1.20.1's registry: the id each registered object has (getKey m_7981_).
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<T, ResourceLocation> keys = new HashMap<>();

    public <V extends T> V register(ResourceLocation key, V value) {
        keys.put(value, key);
        return value;
    }

    public ResourceLocation m_7981_(T value) {
        return keys.get(value);
    }
}
