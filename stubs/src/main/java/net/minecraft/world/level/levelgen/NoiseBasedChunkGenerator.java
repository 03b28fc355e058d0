// Stand-in for Minecraft's NoiseBasedChunkGenerator: each column's surface height comes from the seeded
// waves of Climate.Sampler; stone fills below, three dirt and grass lie on top, water fills low ground.
package net.minecraft.world.level.levelgen;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class NoiseBasedChunkGenerator extends ChunkGenerator {
    /** Water fills every column up to this y. */
    private static final int WATER_TOP = 62;

    public NoiseBasedChunkGenerator(BiomeSource biomeSource) {
        super(biomeSource);
    }

    @Override
    public int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState randomState) {
        return Math.max(randomState.sampler().height(x, z), WATER_TOP) + 1;
    }

    public void fillFromNoise(ChunkAccess chunk, RandomState randomState) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int dx = 0; dx < 16; dx++) {
            for (int dz = 0; dz < 16; dz++) {
                int x = chunk.getPos().getMinBlockX() + dx;
                int z = chunk.getPos().getMinBlockZ() + dz;
                int surface = randomState.sampler().height(x, z);
                for (int y = ChunkAccess.MIN_Y; y <= Math.max(surface, WATER_TOP); y++) {
                    Block block = y > surface ? Blocks.WATER : y == surface ? Blocks.GRASS_BLOCK : y >= surface - 3 ? Blocks.DIRT : Blocks.STONE;
                    chunk.setBlockState(pos.set(x, y, z), block.defaultBlockState(), 0);
                }
            }
        }
    }

    /**
     * First pass, the mountain rule: a grass top in a mountain biome becomes stone where the context's
     * steep condition holds. Second pass: grass in a cold biome gets a snow layer.
     */
    public void buildSurface(ChunkAccess chunk, RandomState randomState) {
        SurfaceRules.Context context = new SurfaceRules.Context(chunk);
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int pass = 0; pass < 2; pass++) {
            for (int dx = 0; dx < 16; dx++) {
                for (int dz = 0; dz < 16; dz++) {
                    int x = chunk.getPos().getMinBlockX() + dx;
                    int z = chunk.getPos().getMinBlockZ() + dz;
                    int top = chunk.getHeight(Heightmap.Types.WORLD_SURFACE_WG, dx, dz);
                    if (!chunk.getBlockState(pos.set(x, top, z)).is(Blocks.GRASS_BLOCK)) {
                        continue;
                    }
                    Holder<Biome> biome = chunk.getNoiseBiome(x >> 2, top >> 2, z >> 2);
                    if (pass == 0) {
                        context.updateXZ(x, z);
                        if (biome.is(BiomeTags.IS_MOUNTAIN) && context.steep.test()) {
                            chunk.setBlockState(pos, Blocks.STONE.defaultBlockState(), 0);
                        }
                    } else if (biome.value().getBaseTemperature() < 0.15F) {
                        chunk.setBlockState(pos.setY(top + 1), Blocks.SNOW.defaultBlockState(), 0);
                    }
                }
            }
        }
    }
}
