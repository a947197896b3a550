/*
 * Sends the server's view of a player's protected slots and carried stack to that player's client.
 * There, handle queues ClientState.accept on the client's main thread. sendTo builds the packet
 * from ProtectedSlots.snapshot and an m_41777_ of the menu's carried stack.
 */
package com.openai.keepslots.network;

import com.openai.keepslots.ProtectedSlots;
import com.openai.keepslots.client.ClientState;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public final class SyncSlotsPacket {
    private final ItemStack[] slots;
    private final ItemStack carried;

    public SyncSlotsPacket(ItemStack[] slots, ItemStack carried) {
        this.slots = slots;
        // After construction, carried is never null, while slots is stored exactly as given.
        this.carried = carried == null ? ItemStack.f_41583_ : carried;
    }

    public static void sendTo(ServerPlayer player) {
        ItemStack carried = player.f_36096_.m_142621_();
        ModNetwork.CHANNEL.send(
            PacketDistributor.PLAYER.with(() -> player),
            new SyncSlotsPacket(ProtectedSlots.snapshot(player), carried == null ? ItemStack.f_41583_ : carried.m_41777_())
        );
    }

    /**
     * Always writes exactly SIZE slot stacks, padding a short array or null entries with f_41583_,
     * then the carried stack. decode reads SIZE stacks and then one more, so the two stay in step
     * only while SIZE is the same on both sides.
     */
    public static void encode(SyncSlotsPacket pkt, FriendlyByteBuf buf) {
        for (int i = 0; i < ProtectedSlots.SIZE; i++) {
            buf.m_130055_(i < pkt.slots.length && pkt.slots[i] != null ? pkt.slots[i] : ItemStack.f_41583_);
        }
        buf.m_130055_(pkt.carried);
    }

    public static SyncSlotsPacket decode(FriendlyByteBuf buf) {
        ItemStack[] stacks = new ItemStack[ProtectedSlots.SIZE];
        for (int i = 0; i < stacks.length; i++) {
            stacks[i] = buf.m_130267_();
        }
        return new SyncSlotsPacket(stacks, buf.m_130267_());
    }

    public static void handle(SyncSlotsPacket pkt, Supplier<NetworkEvent.Context> sup) {
        NetworkEvent.Context ctx = sup.get();
        ctx.enqueueWork(() -> ClientState.accept(pkt.slots, pkt.carried));
        ctx.setPacketHandled(true);
    }
}
