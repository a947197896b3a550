// Stand-in for the game (Minecraft 1.20.1), which is not served here: see shared/HOST.md.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;

/** The client's inventory screen, with a menu of its own. */
public class InventoryScreen extends Screen {
    private final AbstractContainerMenu menu = new InventoryMenu();

    public AbstractContainerMenu m_6262_() {
        return menu;
    }
}
