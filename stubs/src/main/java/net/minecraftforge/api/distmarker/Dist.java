// Stand-in for Forge 47, which is not served here: see shared/HOST.md.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
