// Stand-in for Minecraft 1.20.1's button, which is its own builder here.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button {
    private final OnPress onPress;

    private Button(OnPress onPress) {
        this.onPress = onPress;
    }

    /**
     * Ignores the message, which Minecraft shows as the label.
     */
    public static Button m_253074_(Component message, OnPress onPress) {
        return new Button(onPress);
    }

    public Button m_252987_(int x, int y, int width, int height) {
        return this;
    }

    public Button m_253136_() {
        return this;
    }

    public void m_5691_() {
        onPress.onPress(this);
    }

    public interface OnPress {
        void onPress(Button button);
    }
}
