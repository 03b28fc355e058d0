// Stand-in for Minecraft's WorldGenLevel: what features read and write while they place.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;

public interface WorldGenLevel extends LevelHeightAccessor {
    ServerLevel getLevel();

    long getSeed();

    RegistryAccess registryAccess();

    RandomSource getRandom();

    ChunkAccess getChunk(BlockPos pos);

    /** The first free y above the column's highest non-air block. */
    int getHeight(Heightmap.Types type, int x, int z);

    BlockState getBlockState(BlockPos pos);

    FluidState getFluidState(BlockPos pos);

    boolean isEmptyBlock(BlockPos pos);

    boolean setBlock(BlockPos pos, BlockState state, int flags);

    Holder<Biome> getBiome(BlockPos pos);
}
