package pl.midelix.outflow.worldgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public final class IceFloePhase {

    private IceFloePhase() {}

    /** Voronoi cell size in blocks. One cell tile spans CELL_SIZE × CELL_SIZE. */
    private static final int CELL_SIZE = 6;
    /** Edge distance threshold in cell-coordinate units. Larger = wider cracks. */
    private static final double CRACK_WIDTH = 0.16;
    /** Blocks around each ice block in which we consider ourselves "near a shore edge". */
    private static final int SHORE_MARGIN = 3;

    public static void apply(WorldGenLevel world, int chunkX, int chunkZ, long worldSeed) {
        int minX = chunkX << 4;
        int minZ = chunkZ << 4;
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        for (int dx = 0; dx < 16; dx++) {
            for (int dz = 0; dz < 16; dz++) {
                int worldX = minX + dx;
                int worldZ = minZ + dz;
                // getHeight is the first free y, so the top block itself lies one below it.
                int topY = world.getHeight(Heightmap.Types.WORLD_SURFACE_WG, worldX, worldZ) - 1;
                pos.set(worldX, topY, worldZ);
                BlockState top = world.getBlockState(pos);

                if (!top.is(Blocks.ICE)) continue;

                // Keep ice edge bands intact.
                if (isNearShore(world, worldX, topY, worldZ)) continue;

                // Deterministic Voronoi edge distance from chunk-independent world coordinates.
                double edgeDist = voronoiEdgeDistance(worldX, worldZ, worldSeed);
                // The threshold is in cell units: 0.16 × 6 blocks is just under one block of
                // crack.
                if (edgeDist < CRACK_WIDTH) {
                    world.setBlock(pos, Blocks.WATER.defaultBlockState(), Block.UPDATE_CLIENTS);
                }
            }
        }
    }

    /** Returns true if any neighbor within SHORE_MARGIN is neither ice nor fluid, i.e. a shore. */
    private static boolean isNearShore(WorldGenLevel world, int x, int y, int z) {
        BlockPos.MutableBlockPos npos = new BlockPos.MutableBlockPos();
        for (int dx = -SHORE_MARGIN; dx <= SHORE_MARGIN; dx++) {
            for (int dz = -SHORE_MARGIN; dz <= SHORE_MARGIN; dz++) {
                if (dx == 0 && dz == 0) continue;
                npos.set(x + dx, y, z + dz);
                BlockState s = world.getBlockState(npos);
                if (s.is(Blocks.ICE) || !s.getFluidState().isEmpty()) continue;
                // Neighbor is neither ice nor fluid — this is a shore.
                return true;
            }
        }
        return false;
    }

    /**
     * Computes Voronoi F2 - F1 (second-nearest distance minus nearest distance).
     * Low values mean the point is near a cell border (on a "crack").
     * Cell features are jittered grid points seeded deterministically by cell coords and world seed.
     */
    private static double voronoiEdgeDistance(int worldX, int worldZ, long seed) {
        // Convert world coords to cell coordinates (fractional)
        double fx = (double) worldX / CELL_SIZE;
        double fz = (double) worldZ / CELL_SIZE;
        // Floor rather than a cast, so negative coordinates map to the right cell: worldX -1 gives
        // fx ≈ -0.17 and cell -1.
        int cx = (int) Math.floor(fx);
        int cz = (int) Math.floor(fz);

        double f1Sq = Double.MAX_VALUE;
        double f2Sq = Double.MAX_VALUE;

        // Each cell's point lies inside its own cell, so the 3×3 block around the current cell is
        // searched for the two nearest.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                int nx = cx + dx;
                int nz = cz + dz;
                // Deterministic jittered cell point
                double[] pt = cellPoint(nx, nz, seed);
                double ddx = (nx + pt[0]) - fx;
                double ddz = (nz + pt[1]) - fz;
                double distSq = ddx * ddx + ddz * ddz;
                // Keeps the two smallest squared distances. Square roots are taken only at the
                // end, and F2 - F1 is never negative.
                if (distSq < f1Sq) {
                    f2Sq = f1Sq;
                    f1Sq = distSq;
                } else if (distSq < f2Sq) {
                    f2Sq = distSq;
                }
            }
        }
        return Math.sqrt(f2Sq) - Math.sqrt(f1Sq);
    }

    /** Pseudo-random jitter in [0,1)² for a given cell coordinate. No Random allocation. */
    private static double[] cellPoint(int cx, int cz, long seed) {
        // The same seed and cell always give the same point, whatever order chunks generate in.
        long h = seed;
        h = h * 6364136223846793005L + cx * 1442695040888963407L;
        h = h * 6364136223846793005L + cz * 1442695040888963407L;
        h ^= h >>> 33;
        h *= 0xFF51AFD7ED558CCDL;
        h ^= h >>> 33;
        // The low 16 bits give px and the next 16 give pz, each as k / 65536. So 0x8000 maps to
        // 0.5, and values stay below 1.
        double px = (h & 0xFFFF) / 65536.0;
        double pz = ((h >>> 16) & 0xFFFF) / 65536.0;
        return new double[]{ px, pz };
    }
}
