/*
 * Stores four extra item stacks per player inside the player's persistent NBT, with one compound
 * per slot keyed Slot0 to Slot3 under a single root tag. get and set read and write one slot,
 * snapshot collects all of them for sending, and copy transfers them between player entities.
 * Out-of-range slot numbers are ignored on write and read back as f_41583_.
 */
package com.openai.keepslots;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class ProtectedSlots {
    /**
     * The same slot count is used by the client grid, both packets and ClientState. ClientState's
     * array literal has exactly this many entries, so the two must change together.
     */
    public static final int SIZE = 4;

    private static final String ROOT = "KeepSlotsProtectedInventory";
    private static final String SLOT_PREFIX = "Slot";

    private ProtectedSlots() {
    }

    public static ItemStack get(Player player, int slot) {
        if (slot < 0 || slot >= SIZE) {
            return ItemStack.f_41583_;
        }

        CompoundTag persistent = player.getPersistentData();
        CompoundTag root = persistent.m_128469_(ROOT);
        ItemStack stack = ItemStack.m_41712_(root.m_128469_(SLOT_PREFIX + slot));
        return stack == null ? ItemStack.f_41583_ : stack;
    }

    public static void set(Player player, int slot, ItemStack stack) {
        if (slot < 0 || slot >= SIZE) {
            return;
        }

        CompoundTag persistent = player.getPersistentData();
        CompoundTag root = persistent.m_128469_(ROOT);
        ItemStack safeStack = stack == null ? ItemStack.f_41583_ : stack;
        root.m_128365_(SLOT_PREFIX + slot, safeStack.m_41739_(new CompoundTag()));
        persistent.m_128365_(ROOT, root);
    }

    public static ItemStack[] snapshot(Player player) {
        ItemStack[] stacks = new ItemStack[SIZE];
        for (int slot = 0; slot < SIZE; slot++) {
            ItemStack stack = get(player, slot);
            stacks[slot] = stack.m_41619_() ? ItemStack.f_41583_ : stack.m_41777_();
        }
        return stacks;
    }

    public static void copy(Player from, Player to) {
        for (int slot = 0; slot < SIZE; slot++) {
            set(to, slot, get(from, slot));
        }
    }
}
