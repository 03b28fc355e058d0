// Stand-in for Minecraft's LevelChunkSection: 16x16x16 block states, left unallocated while all air,
// and a 4x4x4 cube of biomes.
package net.minecraft.world.level.chunk;

import java.util.Arrays;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunkSection {
    private BlockState[] states;
    private int nonAirCount;
    /**
     * Every entry is null until filled, where the game's sections start with plains throughout.
     */
    private final PalettedContainer<Holder<Biome>> biomes = new PalettedContainer<>(4);

    public BlockState getBlockState(int x, int y, int z) {
        return states == null ? Blocks.AIR.defaultBlockState() : states[(y << 8) | (z << 4) | x];
    }

    public BlockState setBlockState(int x, int y, int z, BlockState state) {
        if (states == null) {
            states = new BlockState[4096];
            Arrays.fill(states, Blocks.AIR.defaultBlockState());
        }
        int index = (y << 8) | (z << 4) | x;
        BlockState old = states[index];
        states[index] = state;
        nonAirCount += (state.isAir() ? 0 : 1) - (old.isAir() ? 0 : 1);
        return old;
    }

    public boolean hasOnlyAir() {
        return nonAirCount == 0;
    }

    public PalettedContainerRO<Holder<Biome>> getBiomes() {
        return biomes;
    }
}
