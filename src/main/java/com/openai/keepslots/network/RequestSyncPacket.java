package com.openai.keepslots.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * A client request for a fresh SyncSlotsPacket, sent when the inventory opens and when the panel
 * is reopened. It carries no fields.
 */
public final class RequestSyncPacket {
    public static void encode(RequestSyncPacket pkt, FriendlyByteBuf buf) {
    }

    public static RequestSyncPacket decode(FriendlyByteBuf buf) {
        return new RequestSyncPacket();
    }

    public static void handle(RequestSyncPacket pkt, Supplier<NetworkEvent.Context> sup) {
        NetworkEvent.Context ctx = sup.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player != null) {
                SyncSlotsPacket.sendTo(player);
            }
        });
        ctx.setPacketHandled(true);
    }
}
