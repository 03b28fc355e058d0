// Stand-in for Minecraft's PlacedFeature: a configured feature placed once per chunk (no placement modifiers here).
package net.minecraft.world.level.levelgen.placement;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;

public record PlacedFeature(ConfiguredFeature<?, ?> feature) {

    /**
     * No random source is taken, unlike the game's place, which needs a RandomSource.
     */
    public boolean place(WorldGenLevel level, ChunkGenerator generator, BlockPos origin) {
        return place(feature, level, generator, origin);
    }

    private static <FC> boolean place(ConfiguredFeature<FC, ?> configured, WorldGenLevel level, ChunkGenerator generator, BlockPos origin) {
        return configured.feature().place(new FeaturePlaceContext<>(level, generator, origin, configured.config()));
    }
}
