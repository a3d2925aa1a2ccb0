// Stand-in for Minecraft 1.20.1's key mapping, bound to its default key (matches m_90832_).
package net.minecraft.client;

public class KeyMapping {
    private final int key;

    public KeyMapping(String name, int key, String category) {
        this.key = key;
    }

    public boolean m_90832_(int keyCode, int scanCode) {
        return keyCode == key;
    }
}
