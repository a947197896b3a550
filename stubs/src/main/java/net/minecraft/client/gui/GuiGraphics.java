// Stand-in for the game (Minecraft 1.20.1), which is not served here: see shared/HOST.md.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import net.minecraft.world.item.ItemStack;

/** Draws into an image that the host can save. */
public class GuiGraphics {
    private final BufferedImage image;
    private final Graphics2D g;

    public GuiGraphics(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        g = image.createGraphics();
    }

    public BufferedImage image() {
        return image;
    }

    /** Fills x1..x2-1, y1..y2-1. */
    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        g.setColor(new Color(argb, true));
        g.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    private int width(Font font, String text) {
        g.setFont(font.awt);
        return g.getFontMetrics().stringWidth(text);
    }

    /** Draws text with its top at y and returns the x where it ends. */
    public int m_280488_(Font font, String text, int x, int y, int argb) {
        int width = width(font, text);
        g.setColor(new Color(argb, true));
        g.drawString(text, x, y + 8);
        return x + width;
    }

    /** A blank placeholder in a colour made from the item id. */
    public void m_280480_(ItemStack stack, int x, int y) {
        m_280509_(x, y, x + 16, y + 16, 0xFF000000 | stack.id().hashCode());
    }

    /** The count at the bottom right, when above 1. */
    public void m_280370_(Font font, ItemStack stack, int x, int y) {
        if (stack.m_41613_() > 1) {
            String count = String.valueOf(stack.m_41613_());
            m_280488_(font, count, x + 17 - width(font, count), y + 8, 0xFFFFFFFF);
        }
    }

    /** A box with the stack's text, above and to the right of x, y. */
    public void m_280153_(Font font, ItemStack stack, int x, int y) {
        String text = stack.toString();
        m_280509_(x + 12, y - 12, x + 18 + width(font, text), y, 0xFF100010);
        m_280488_(font, text, x + 15, y - 11, 0xFFFFFFFF);
    }
}
