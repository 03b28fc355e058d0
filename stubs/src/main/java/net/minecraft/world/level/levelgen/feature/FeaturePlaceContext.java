// Stand-in for Minecraft's FeaturePlaceContext; origin is the lowest corner of the chunk being decorated.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;

public record FeaturePlaceContext<FC>(WorldGenLevel level, ChunkGenerator chunkGenerator, BlockPos origin, FC config) {
}
