/*
 * Traces where water settles on generated terrain and screens the spot it reaches.
 * simulateWaterDrop walks downhill in 8-block steps through a height function supplied by the
 * caller, then sets the height to 64 if a river biome lies within 55 blocks. isValidBasin rejects
 * heights outside 51..239 and spots with steep walls on four or more sides.
 */
package pl.midelix.outflow.worldgen.math;

import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

public final class HydrologySim {
    private HydrologySim() {}

    /**
     * One downhill move covers 8 blocks on an axis or diagonal; MAX_STEPS allows at most 32 moves,
     * up to 256 blocks per axis.
     */
    private static final int STRIDE = 8;
    private static final int MAX_STEPS = 32;

    public static BlockPos simulateWaterDrop(int startX, int startZ, BiFunction<Integer, Integer, Integer> getHeight, LevelHeightAccessor level, RandomState randomState, ChunkGenerator generator) {
        int currentX = startX;
        int currentZ = startZ;
        int currentY = getHeight.apply(currentX, currentZ);

        // Steepest descent moves to the lowest of eight neighbours and stops when none is strictly
        // lower, so on flat ground it stays put; on a tie the first direction in the list wins.
        for (int step = 0; step < MAX_STEPS; step++) {
            int lowestX = currentX;
            int lowestZ = currentZ;
            int lowestY = currentY;

            int[][] directions = {{STRIDE, 0}, {-STRIDE, 0}, {0, STRIDE}, {0, -STRIDE}, {STRIDE, STRIDE}, {-STRIDE, STRIDE}, {STRIDE, -STRIDE}, {-STRIDE, -STRIDE}};

            for (int[] dir : directions) {
                int nx = currentX + dir[0];
                int nz = currentZ + dir[1];
                int ny = getHeight.apply(nx, nz);

                if (ny < lowestY) {
                    lowestY = ny;
                    lowestX = nx;
                    lowestZ = nz;
                }
            }

            if (lowestY >= currentY) break;

            currentX = lowestX;
            currentZ = lowestZ;
            currentY = lowestY;
        }

        // Samples an 8-block grid inside a 55-block disk around the end point, at the end point's
        // height, and stops at the first river biome; the >> 2 converts block coordinates to
        // quarter-resolution biome coordinates.
        int maxRadius = 55;
        int stepSize = 8;
        boolean riverFound = false;
        for (int dx = -maxRadius; dx <= maxRadius; dx += stepSize) {
            for (int dz = -maxRadius; dz <= maxRadius; dz += stepSize) {
                if (dx*dx + dz*dz <= maxRadius*maxRadius) {
                    int px = currentX + dx;
                    int pz = currentZ + dz;
                    Holder<Biome> biome = generator.getBiomeSource().getNoiseBiome(
                            px >> 2, currentY >> 2, pz >> 2, randomState.sampler());
                    if (biome.is(BiomeTags.IS_RIVER)) {
                        riverFound = true;
                        break;
                    }
                }
            }
            if (riverFound) break;
        }

        if (riverFound) {
            // Puts a basin beside a river at sea level, which the locator's band check accepts.
            currentY = 64;
        }

        return new BlockPos(currentX, currentY, currentZ);
    }

    @SuppressWarnings("unused")
    private static int getHeight(int x, int z, ChunkGenerator generator, LevelHeightAccessor level, RandomState randomState) {
        return generator.getBaseHeight(x, z, Heightmap.Types.WORLD_SURFACE_WG, level, randomState);
    }

    /**
     * Eight probes sit 12 blocks out on the axes and 8 out on the diagonals. A side is high when
     * it rises more than 35 above the centre, and fewer than four high sides passes.
     */
    public static boolean isValidBasin(BlockPos pos, ChunkGenerator generator, RandomState randomState, LevelHeightAccessor level) {
        if (pos.getY() <= 50 || pos.getY() >= 240) return false;

        int centerY = pos.getY();
        int highSides = 0;
        int[][] directions = {{12, 0}, {-12, 0}, {0, 12}, {0, -12}, {8, 8}, {-8, 8}, {8, -8}, {-8, -8}};

        for (int[] dir : directions) {
            int edgeY = generator.getBaseHeight(pos.getX() + dir[0], pos.getZ() + dir[1], Heightmap.Types.WORLD_SURFACE_WG, level, randomState);

            if (edgeY - centerY > 35) {
                highSides++;
            }
        }

        return highSides < 4;
    }
}
