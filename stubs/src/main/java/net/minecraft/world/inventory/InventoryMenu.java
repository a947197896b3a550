// Stand-in for the game (Minecraft 1.20.1), which is not served here: see shared/HOST.md.
package net.minecraft.world.inventory;

public class InventoryMenu extends AbstractContainerMenu {
}
