// Stand-in for the game (Minecraft 1.20.1), which is not served here: see shared/HOST.md.
package net.minecraft.client.gui;

public class Font {
    final java.awt.Font awt = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 9);
}
