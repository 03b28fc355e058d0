// Stand-in for Minecraft's read-only view of a PalettedContainer.
package net.minecraft.world.level.chunk;

public interface PalettedContainerRO<T> {
    T get(int x, int y, int z);
}
