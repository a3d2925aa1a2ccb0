// Stand-in for Forge 47's screen events: after a screen is set up, and a key pressed on it.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;

public class ScreenEvent {
    private final Screen screen;

    public ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    public static class Init {
        public static class Post extends ScreenEvent {
            public Post(Screen screen) {
                super(screen);
            }

            public void addListener(Button button) {
                getScreen().widgets.add(button);
            }
        }
    }

    public static class KeyPressed {
        public static class Pre extends ScreenEvent {
            private final int keyCode;
            private final int scanCode;

            /**
             * Takes no modifiers, unlike Forge's, and cannot be cancelled.
             */
            public Pre(Screen screen, int keyCode, int scanCode) {
                super(screen);
                this.keyCode = keyCode;
                this.scanCode = scanCode;
            }

            public int getKeyCode() {
                return keyCode;
            }

            public int getScanCode() {
                return scanCode;
            }
        }
    }
}
