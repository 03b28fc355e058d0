// Stand-in for Minecraft's NoiseChunk: the terrain here is computed per column, so it holds nothing.
package net.minecraft.world.level.levelgen;

public class NoiseChunk {
}
