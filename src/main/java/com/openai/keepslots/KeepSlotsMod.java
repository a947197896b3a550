/*
 * Mod entry point. Its constructor registers the network messages through ModNetwork.register when
 * Forge constructs the mod.
 */
package com.openai.keepslots;

import com.openai.keepslots.network.ModNetwork;

import net.minecraftforge.fml.common.Mod;

@Mod(KeepSlotsMod.MOD_ID)
public final class KeepSlotsMod {
    public static final String MOD_ID = "keepslots";

    public KeepSlotsMod() {
        ModNetwork.register();
    }
}
