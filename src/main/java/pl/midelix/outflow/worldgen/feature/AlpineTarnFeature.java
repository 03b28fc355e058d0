/*
 * Builds alpine tarns into the chunk being decorated. It collects lake centers from the 3x3 block
 * of 512-block grid cells around the chunk's cell through AlpineTarnLocator, then puts them in a
 * fixed order. Each lake whose padded bounding square touches this chunk goes to
 * AlpineTarnBuilder.buildTarn with the feature origin, so a lake near a border is built from every
 * chunk it reaches.
 */
package pl.midelix.outflow.worldgen.feature;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

import pl.midelix.outflow.worldgen.feature.tarn.AlpineTarnBuilder;
import pl.midelix.outflow.worldgen.feature.tarn.AlpineTarnLocator;
import pl.midelix.outflow.worldgen.feature.tarn.LakeCacheKey;
import pl.midelix.outflow.worldgen.feature.tarn.LakeCenterData;

public class AlpineTarnFeature extends Feature<NoneFeatureConfiguration> {

    public AlpineTarnFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel world = context.level();
        ChunkGenerator generator = context.chunkGenerator();

        RandomState randomState = world.getLevel().getChunkSource().randomState();

        BlockPos currentOrigin = context.origin();
        // The shift by 4 rounds toward negative infinity, so block x -1 maps to chunk -1, not 0.
        int currentChunkX = currentOrigin.getX() >> 4;
        int currentChunkZ = currentOrigin.getZ() >> 4;

        // Fetch lakes from the 3x3 block of grids around the current one.
        int stableX = currentChunkX << 4;
        int stableZ = currentChunkZ << 4;
        // floorDiv keeps negative coordinates in the right cell: block x -48 gives grid -1, where
        // plain division would give 0.
        int gx = Math.floorDiv(stableX, 512);
        int gz = Math.floorDiv(stableZ, 512);

        List<LakeCenterData> allLakes = new ArrayList<>();
        long worldSeed = world.getSeed();
        for (int x = gx - 1; x <= gx + 1; x++) {
            for (int z = gz - 1; z <= gz + 1; z++) {
                LakeCacheKey key = new LakeCacheKey(worldSeed, x, z);
                List<LakeCenterData> lakes = AlpineTarnLocator.getLakesForGrid(key, x, z, 512, world, generator, randomState);
                // A null result from the locator counts as a cell with no lakes.
                if (lakes != null) allLakes.addAll(lakes);
            }
        }

        // Sorts by water level, then startX, then startZ. Overlapping tarns are therefore built
        // lowest water first, in the same order whatever order the locator returned them.
        allLakes.sort((a, b) -> {
            if (a.waterLevel != b.waterLevel) return Integer.compare(a.waterLevel, b.waterLevel);
            if (a.startX != b.startX) return Integer.compare(a.startX, b.startX);
            return Integer.compare(a.startZ, b.startZ);
        });

        for (LakeCenterData lake : allLakes) {
            // Pads the radius by 32 blocks. For radius 20 the box runs from startX-52 to
            // startX+52, and likewise on Z.
            int maxR = lake.radius + 32;
            int minX = lake.startX - maxR;
            int maxX = lake.startX + maxR;
            int minZ = lake.startZ - maxR;
            int maxZ = lake.startZ + maxR;

            int chunkMinX = currentChunkX << 4;
            int chunkMaxX = chunkMinX + 15;
            int chunkMinZ = currentChunkZ << 4;
            int chunkMaxZ = chunkMinZ + 15;
            // Overlap: chunk min <= lake max AND chunk max >= lake min (axis-aligned).
            boolean overlaps = chunkMaxX >= minX && chunkMinX <= maxX
                    && chunkMaxZ >= minZ && chunkMinZ <= maxZ;
            if (overlaps) {
                AlpineTarnBuilder.buildTarn(lake, world, currentOrigin);
            }
        }

        // Returns true when any lake exists in the nine cells, even if none reached this chunk.
        return !allLakes.isEmpty();
    }
}
