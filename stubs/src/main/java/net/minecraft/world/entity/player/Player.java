// Stand-in for the game (Minecraft 1.20.1), which is not served here: see shared/HOST.md.
package net.minecraft.world.entity.player;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;

public class Player {
    private final CompoundTag persistentData = new CompoundTag();
    private final Inventory inventory = new Inventory();
    /** The open menu; it starts as the player's own InventoryMenu. */
    public AbstractContainerMenu f_36096_ = new InventoryMenu();

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public Inventory m_150109_() {
        return inventory;
    }
}
