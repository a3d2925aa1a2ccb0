// Stand-in for Minecraft 1.20.1's compound NBT tag, holding strings and compounds.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike Minecraft's tag, it stores no numbers, lists or arrays.
 */
public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public void m_128365_(String key, CompoundTag tag) {
        values.put(key, tag);
    }

    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    public String m_128461_(String key) {
        return values.get(key) instanceof String text ? text : "";
    }

    public void m_128359_(String key, String value) {
        values.put(key, value);
    }

    public void m_128473_(String key) {
        values.remove(key);
    }
}
