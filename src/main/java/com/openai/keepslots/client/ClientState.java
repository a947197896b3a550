/*
 * Holds the client's latest copy of the four protected slots and of the server's carried stack,
 * both filled by accept when a SyncSlotsPacket arrives. The carried stack is a one-shot handoff:
 * accept sets the flag, and ClientEvents.onRender applies the stack once through
 * takePendingCarried, which clears the flag.
 */
package com.openai.keepslots.client;

import com.openai.keepslots.ProtectedSlots;

import net.minecraft.world.item.ItemStack;

public final class ClientState {
    private static final ItemStack[] SLOTS = {
        ItemStack.f_41583_,
        ItemStack.f_41583_,
        ItemStack.f_41583_,
        ItemStack.f_41583_
    };
    private static ItemStack pendingCarried = ItemStack.f_41583_;
    private static boolean hasPendingCarried;

    private ClientState() {
    }

    public static void accept(ItemStack[] slots, ItemStack carried) {
        for (int i = 0; i < ProtectedSlots.SIZE; i++) {
            // A null or short array and null entries all become f_41583_, so SLOTS never holds
            // null.
            ItemStack stack = slots == null || i >= slots.length || slots[i] == null ? ItemStack.f_41583_ : slots[i];
            SLOTS[i] = stack.m_41619_() ? ItemStack.f_41583_ : stack.m_41777_();
        }
        pendingCarried = carried == null || carried.m_41619_() ? ItemStack.f_41583_ : carried.m_41777_();
        hasPendingCarried = true;
    }

    public static ItemStack get(int slot) {
        return slot >= 0 && slot < ProtectedSlots.SIZE ? SLOTS[slot] : ItemStack.f_41583_;
    }

    public static boolean hasPendingCarried() {
        return hasPendingCarried;
    }

    public static ItemStack takePendingCarried() {
        hasPendingCarried = false;
        return pendingCarried;
    }
}
