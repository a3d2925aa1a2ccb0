// Stand-in for Minecraft 1.20.1's mutable text component (append m_7220_, style m_130940_).
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent extends Component {
    MutableComponent(String key, String text, Object[] args) {
        super(key, text, args);
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        return this;
    }
}
