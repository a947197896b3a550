// Stand-in for Forge 47, which is not served here: see shared/HOST.md.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;

public class ScreenEvent {
    private final Screen screen;
    private boolean canceled;

    public ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Any event here can be cancelled; in Forge, setCanceled on an event that is not cancelable,
     * such as Init.Post or Render.Post, throws UnsupportedOperationException.
     */
    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    public static class Init {
        /** Fired after a screen is opened or re-initialised. */
        public static class Post extends ScreenEvent {
            public Post(Screen screen) {
                super(screen);
            }
        }
    }

    public static class Render {
        /** Fired after a screen is drawn. */
        public static class Post extends ScreenEvent {
            private final GuiGraphics graphics;
            private final int mouseX;
            private final int mouseY;

            public Post(Screen screen, GuiGraphics graphics, int mouseX, int mouseY) {
                super(screen);
                this.graphics = graphics;
                this.mouseX = mouseX;
                this.mouseY = mouseY;
            }

            public GuiGraphics getGuiGraphics() {
                return graphics;
            }

            public int getMouseX() {
                return mouseX;
            }

            public int getMouseY() {
                return mouseY;
            }
        }
    }

    public static class MouseButtonPressed {
        /** Fired before a screen handles a mouse press; cancelling keeps it from the screen. */
        public static class Pre extends ScreenEvent {
            private final double mouseX;
            private final double mouseY;
            private final int button;

            public Pre(Screen screen, double mouseX, double mouseY, int button) {
                super(screen);
                this.mouseX = mouseX;
                this.mouseY = mouseY;
                this.button = button;
            }

            public int getButton() {
                return button;
            }

            public double getMouseX() {
                return mouseX;
            }

            public double getMouseY() {
                return mouseY;
            }
        }
    }
}
