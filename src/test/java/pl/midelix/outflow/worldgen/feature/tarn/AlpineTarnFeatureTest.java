package pl.midelix.outflow.worldgen.feature.tarn;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

import pl.midelix.outflow.TestWorld;
import pl.midelix.outflow.registry.OutflowWorldGen;
import pl.midelix.outflow.worldgen.math.NoiseCache;

/**
 * Covers the tarn feature in two ways. The first test asks the locator for one grid's lakes and
 * picks the widest lake whose centre biome is cold. It decorates the chunks around that lake, then
 * expects water at the centre with air above, a solid bed, a frozen ocean biome and ice at the
 * eastern rim. The second test caches two hand-made lakes in neighbouring grid cells, swaps which
 * cell holds which, places the feature in chunk 0, 0 and compares the chunk block for block.
 */
class AlpineTarnFeatureTest {

    /** The widest cold lake: the outline's warp still leaves its centre in the water. */
    @Test
    void decorationFillsAColdLakeOverABedWithIceAtItsRimAndALakeBiome() throws Exception {
        ServerLevel level = TestWorld.start(1);
        ChunkGenerator generator = level.getChunkSource().getGenerator();
        LakeCenterData lake = AlpineTarnLocator.getLakesForGrid(new LakeCacheKey(1, -1, 0), -1, 0, 512, level, generator,
                        level.getChunkSource().randomState()).stream()
                .filter(found -> level.getBiome(new BlockPos(found.startX, found.waterLevel, found.startZ)).value().getBaseTemperature() < 0.15F)
                .max(Comparator.comparingInt(found -> found.radius)).orElseThrow();

        // Decorates each chunk within radius + 40 blocks of the centre: for a centre at x 100 with
        // radius 20, the chunks run from 40 >> 4 = 2 to 160 >> 4 = 10.
        int reach = lake.radius + 40;
        for (int chunkX = (lake.startX - reach) >> 4; chunkX <= (lake.startX + reach) >> 4; chunkX++) {
            for (int chunkZ = (lake.startZ - reach) >> 4; chunkZ <= (lake.startZ + reach) >> 4; chunkZ++) {
                generator.applyBiomeDecoration(level, level.getChunk(chunkX, chunkZ));
            }
        }

        BlockPos centre = new BlockPos(lake.startX, lake.waterLevel, lake.startZ);
        assertTrue(level.getBlockState(centre).is(Blocks.WATER));
        // Air just above the centre shows the centre is the lake's surface, open to the sky.
        assertTrue(level.isEmptyBlock(centre.above()));
        BlockPos bed = centre;
        // Walks down the water column to the first block that is not water.
        while (level.getBlockState(bed).is(Blocks.WATER)) {
            bed = bed.below();
        }
        // The bed must be a solid-rendering block, so the water cannot sit over a hole.
        assertTrue(level.getBlockState(bed).isSolidRender(), "bed " + level.getBlockState(bed));
        // The decoration is expected to have rewritten the biome at the centre to frozen ocean.
        assertEquals(Biomes.FROZEN_OCEAN, level.getBiome(centre).key());

        BlockPos rim = centre;
        // Walks east over water and ice until the next block is neither; the last block reached is
        // the rim, and it must be ice.
        while (level.getBlockState(rim.east()).is(Blocks.WATER) || level.getBlockState(rim.east()).is(Blocks.ICE)) {
            rim = rim.east();
        }
        assertTrue(level.getBlockState(rim).is(Blocks.ICE), "rim " + level.getBlockState(rim));
    }

    @Test
    void overlappingLakesBuildInTheSameOrderWhicheverGridsHoldThem() throws Exception {
        // The two lakes lie 14 blocks apart with water levels 6 apart.
        LakeCenterData low = lake(6, 100);
        LakeCenterData high = lake(20, 106);

        // Swapping which grid cell caches each lake must leave every block of the chunk the same.
        assertArrayEquals(buildChunkWith(low, high), buildChunkWith(high, low));
    }

    private static LakeCenterData lake(int startX, int waterLevel) {
        double[] profile = new double[32];
        // All 32 profile entries are 12.0, so the two lakes differ only in start x and water
        // level.
        Arrays.fill(profile, 12.0);
        return new LakeCenterData(startX, 8, waterLevel - 8, 12, 10, waterLevel, true, profile);
    }

    /** Caches one lake in grid 0,0 and the other in grid 1,0, then places the tarn feature in chunk 0,0. */
    private static BlockState[] buildChunkWith(LakeCenterData inGrid00, LakeCenterData inGrid10) throws Exception {
        // NoiseCache keeps results across calls and tests, and getOrCalculateLakeGrid returns a
        // cached list without calling its supplier, so without clearing, the second build would
        // reuse the first build's lakes.
        NoiseCache.clear();
        // Seed 2 matches the seed given to the two cache calls below.
        ServerLevel level = TestWorld.start(2);
        NoiseCache.getOrCalculateLakeGrid(2, 0, 0, () -> List.of(inGrid00));
        NoiseCache.getOrCalculateLakeGrid(2, 1, 0, () -> List.of(inGrid10));
        // The origin is block 0, -64, 0, the north-west corner of chunk 0, 0.
        OutflowWorldGen.ALPINE_TARN_FEATURE.place(new FeaturePlaceContext<>(level, level.getChunkSource().getGenerator(),
                new BlockPos(0, -64, 0), NoneFeatureConfiguration.INSTANCE));

        BlockState[] blocks = new BlockState[16 * 16 * 384];
        for (int i = 0; i < blocks.length; i++) {
            // Index i holds x in bits 0 to 3, z in bits 4 to 7 and y + 64 above them, covering y
            // -64 to 319: i 300 reads x 12, z 2, y -63.
            blocks[i] = level.getBlockState(new BlockPos(i & 15, (i >> 8) - 64, (i >> 4) & 15));
        }
        return blocks;
    }
}
