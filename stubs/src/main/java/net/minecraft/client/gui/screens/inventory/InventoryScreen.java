// Stand-in for the game (Minecraft 1.20.1), which is not served here: see shared/HOST.md.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;

/**
 * The client's inventory screen, with a menu of its own. The host says where the inventory's left
 * and top edges are: centred on the screen, or further right while the recipe book is open.
 */
public class InventoryScreen extends Screen {
    private final AbstractContainerMenu menu = new InventoryMenu();
    private final int leftPos;
    private final int topPos;

    public InventoryScreen(int leftPos, int topPos) {
        this.leftPos = leftPos;
        this.topPos = topPos;
    }

    public AbstractContainerMenu m_6262_() {
        return menu;
    }

    public int getGuiLeft() {
        return leftPos;
    }

    public int getGuiTop() {
        return topPos;
    }
}
