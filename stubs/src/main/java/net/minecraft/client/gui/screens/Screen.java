// Stand-in for the game (Minecraft 1.20.1), which is not served here: see shared/HOST.md.
package net.minecraft.client.gui.screens;

public abstract class Screen {
    private static boolean shiftDown;

    public static void setShiftDown(boolean down) {
        shiftDown = down;
    }

    public static boolean m_96638_() {
        return shiftDown;
    }
}
