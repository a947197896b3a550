/*
 * Carries one click on a protected slot from client to server, where it is applied to the stored
 * slot and to the carried stack of the player's current menu. handle checks the sender, slot and
 * button. It then either moves the slot's stack into the main inventory on shift, or runs
 * leftClick or rightClick. After any accepted click it sends a SyncSlotsPacket, so the client
 * shows the server's result.
 */
package com.openai.keepslots.network;

import com.openai.keepslots.ProtectedSlots;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public final class SlotClickPacket {
    private final int slot;
    private final int button;
    private final boolean shift;

    public SlotClickPacket(int slot, int button, boolean shift) {
        this.slot = slot;
        this.button = button;
        this.shift = shift;
    }

    /**
     * Writes slot, button and shift (as 1 or 0) in that order. decode reads them back in the same
     * order, relying on Java evaluating constructor arguments left to right.
     */
    public static void encode(SlotClickPacket pkt, FriendlyByteBuf buf) {
        buf.m_130130_(pkt.slot);
        buf.m_130130_(pkt.button);
        buf.m_130130_(pkt.shift ? 1 : 0);
    }

    public static SlotClickPacket decode(FriendlyByteBuf buf) {
        return new SlotClickPacket(buf.m_130242_(), buf.m_130242_(), buf.m_130242_() != 0);
    }

    public static void handle(SlotClickPacket pkt, Supplier<NetworkEvent.Context> sup) {
        NetworkEvent.Context ctx = sup.get();
        // enqueueWork runs the change on the server's main thread rather than the network thread,
        // so the stacks and the menu are not touched concurrently.
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player == null || pkt.slot < 0 || pkt.slot >= ProtectedSlots.SIZE) {
                return;
            }
            if (pkt.button != 0 && pkt.button != 1) {
                return;
            }

            AbstractContainerMenu menu = player.f_36096_;
            ItemStack protectedStack = ProtectedSlots.get(player, pkt.slot);
            ItemStack carried = menu.m_142621_();
            if (protectedStack == null) {
                protectedStack = ItemStack.f_41583_;
            }
            if (carried == null) {
                carried = ItemStack.f_41583_;
            }

            // Shift-click moves the protected stack into the main inventory, keeping any remainder
            if (pkt.shift) {
                if (!protectedStack.m_41619_()) {
                    ItemStack moving = protectedStack.m_41777_();
                    player.m_150109_().m_36054_(moving);
                    ProtectedSlots.set(player, pkt.slot, moving);
                    menu.m_38946_();
                }
                SyncSlotsPacket.sendTo(player);
                return;
            }

            if (pkt.button == 0) {
                leftClick(player, menu, pkt.slot, protectedStack, carried);
            } else {
                rightClick(player, menu, pkt.slot, protectedStack, carried);
            }
            menu.m_38946_();
            SyncSlotsPacket.sendTo(player);
        });
        ctx.setPacketHandled(true);
    }

    /**
     * There are four cases. If carried passes m_41619_, the slot stack becomes the carried stack
     * and the slot is cleared. If the slot passes it, carried is placed whole. If m_150942_ holds,
     * as many items as fit merge into the slot. Otherwise the two stacks swap.
     */
    private static void leftClick(ServerPlayer player, AbstractContainerMenu menu, int slot, ItemStack slotStack, ItemStack carried) {
        if (carried.m_41619_()) {
            if (!slotStack.m_41619_()) {
                menu.m_142503_(slotStack);
                ProtectedSlots.set(player, slot, ItemStack.f_41583_);
            }
            return;
        }

        if (slotStack.m_41619_()) {
            ProtectedSlots.set(player, slot, carried);
            menu.m_142503_(ItemStack.f_41583_);
            return;
        }

        if (ItemStack.m_150942_(slotStack, carried)) {
            // Example: a slot count of 60 with m_41741_ 64 and 10 carried gives space 4 and moved
            // 4, leaving 64 in the slot and 6 carried. With space 0, the click falls through to
            // the swap.
            int space = Math.max(0, slotStack.m_41741_() - slotStack.m_41613_());
            int moved = Math.min(space, carried.m_41613_());
            if (moved > 0) {
                slotStack.m_41769_(moved);
                carried.m_41774_(moved);
                ProtectedSlots.set(player, slot, slotStack);
                menu.m_142503_(carried.m_41619_() ? ItemStack.f_41583_ : carried);
                return;
            }
        }

        ProtectedSlots.set(player, slot, carried);
        menu.m_142503_(slotStack);
    }

    /**
     * Mirrors leftClick with single items. When carried passes m_41619_, it takes half the slot
     * rounded up, so 5 leaves 2 and carries 3. Into an empty slot, or a matching slot below
     * m_41741_, it moves exactly one item. Otherwise it swaps.
     */
    private static void rightClick(ServerPlayer player, AbstractContainerMenu menu, int slot, ItemStack slotStack, ItemStack carried) {
        if (carried.m_41619_()) {
            if (!slotStack.m_41619_()) {
                int take = (slotStack.m_41613_() + 1) / 2;
                ItemStack carriedNew = slotStack.m_41620_(take);
                ProtectedSlots.set(player, slot, slotStack);
                menu.m_142503_(carriedNew);
            }
            return;
        }

        if (slotStack.m_41619_()) {
            ItemStack placed = carried.m_41620_(1);
            ProtectedSlots.set(player, slot, placed);
            menu.m_142503_(carried.m_41619_() ? ItemStack.f_41583_ : carried);
            return;
        }

        if (ItemStack.m_150942_(slotStack, carried) && slotStack.m_41613_() < slotStack.m_41741_()) {
            slotStack.m_41769_(1);
            carried.m_41774_(1);
            ProtectedSlots.set(player, slot, slotStack);
            menu.m_142503_(carried.m_41619_() ? ItemStack.f_41583_ : carried);
            return;
        }

        ProtectedSlots.set(player, slot, carried);
        menu.m_142503_(slotStack);
    }
}
