// Stand-in for Minecraft 1.20.1's button and its builder (builder m_253074_, bounds m_252987_,
// build m_253136_, onPress m_5691_).
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button {
    private final OnPress onPress;

    private Button(Component message, OnPress onPress) {
        this.onPress = onPress;
    }

    public static Builder m_253074_(Component message, OnPress onPress) {
        return new Builder(new Button(message, onPress));
    }

    public void m_5691_() {
        onPress.onPress(this);
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public static class Builder {
        private final Button button;

        Builder(Button button) {
            this.button = button;
        }

        public Builder m_252987_(int x, int y, int width, int height) {
            return this;
        }

        public Button m_253136_() {
            return button;
        }
    }
}
