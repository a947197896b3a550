/*
 * On each PlayerEvent.Clone, writes every protected slot of the old player entity onto the new
 * one, so the stacks kept by ProtectedSlots carry over to the replacement entity.
 */
package com.openai.keepslots;

import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = KeepSlotsMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ForgeEvents {
    private ForgeEvents() {
    }

    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        ProtectedSlots.copy(event.getOriginal(), event.getEntity());
    }
}
