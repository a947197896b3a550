/*
 * Creates the mod's single SimpleChannel and registers its three message types. Client and server
 * each accept only the protocol string "1", so changing PROTOCOL makes peers with the old value
 * refuse the channel.
 */
package com.openai.keepslots.network;

import com.openai.keepslots.KeepSlotsMod;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ModNetwork {
    private static final String PROTOCOL = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation(KeepSlotsMod.MOD_ID, "main"),
        () -> PROTOCOL,
        PROTOCOL::equals,
        PROTOCOL::equals
    );

    private static int nextId;
    private static boolean registered;

    private ModNetwork() {
    }

    /**
     * The registered flag makes repeated calls do nothing. Ids are handed out as 0, 1, 2 in call
     * order, and both sides must register in the same order for the ids to match, so new messages
     * belong at the end.
     */
    public static synchronized void register() {
        if (registered) {
            return;
        }
        registered = true;
        CHANNEL.registerMessage(nextId++, RequestSyncPacket.class, RequestSyncPacket::encode, RequestSyncPacket::decode, RequestSyncPacket::handle);
        CHANNEL.registerMessage(nextId++, SlotClickPacket.class, SlotClickPacket::encode, SlotClickPacket::decode, SlotClickPacket::handle);
        CHANNEL.registerMessage(nextId++, SyncSlotsPacket.class, SyncSlotsPacket::encode, SyncSlotsPacket::decode, SyncSlotsPacket::handle);
    }
}
