// Stand-in for Minecraft's LevelHeightAccessor: the world here always spans y -64 to 319, so it asks nothing.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
}
