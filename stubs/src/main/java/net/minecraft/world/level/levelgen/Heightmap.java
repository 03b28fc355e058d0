// Stand-in for Minecraft's Heightmap: both types here count every non-air block.
package net.minecraft.world.level.levelgen;

public final class Heightmap {
    private Heightmap() {}

    public enum Types {
        WORLD_SURFACE_WG,
        WORLD_SURFACE
    }
}
