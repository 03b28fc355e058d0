/*
 * Turns steep slopes in one chunk into bare rock. apply reads the surface height of all 256
 * columns into an array before any column is tested and stripped. Blocks removed in one column
 * therefore never change the heights its neighbours are judged by.
 */
package pl.midelix.outflow.worldgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;

/**
 * Cliff faces via slope analysis on the chunk's surface heights.
 * <p>
 * Where the surface gradient is steep, snow and topsoil are stripped to a depth of
 * up to 8 blocks (stopping at harder material), exposing bare stone or deepslate.
 */
public final class CliffFacePhase {

    private CliffFacePhase() {}

    private static final int STEEP_THRESHOLD = 4;
    /** How deep into the snow/dirt layer to strip when a cliff is found. */
    private static final int STRIP_DEPTH = 8;

    public static void apply(ChunkAccess chunk) {
        int minX = chunk.getPos().getMinBlockX();
        int minZ = chunk.getPos().getMinBlockZ();

        int[][] heights = new int[16][16];
        for (int dx = 0; dx < 16; dx++) {
            for (int dz = 0; dz < 16; dz++) {
                heights[dx][dz] = getRealHeight(chunk, dx, dz);
            }
        }

        for (int dx = 0; dx < 16; dx++) {
            for (int dz = 0; dz < 16; dz++) {
                if (isSteep(heights, dx, dz)) {
                    stripTopsoil(chunk, minX + dx, heights[dx][dz], minZ + dz);
                }
            }
        }
    }

    /**
     * Scans the column from y 319 down to -63 (y -64 is never read) for the first block that
     * renders solid or is soft topsoil. Air, water, ice and snow layers are skipped, and a column
     * with no match yields 0.
     */
    private static int getRealHeight(ChunkAccess chunk, int dx, int dz) {
        BlockPos.MutableBlockPos mpos = new BlockPos.MutableBlockPos(dx, 319, dz);
        for (int y = 319; y > -64; y--) {
            mpos.setY(y);
            BlockState state = chunk.getBlockState(mpos);
            if (!state.isAir() && !state.is(Blocks.WATER) && !state.is(Blocks.ICE) && !state.is(Blocks.SNOW)
                    && (state.isSolidRender() || isSoftTopsoil(state))) {
                return y;
            }
        }
        return 0;
    }

    /**
     * Estimates slope from height differences, clamped at the chunk edge. At dz 0 it compares rows
     * 0 and 1 over a span of 1; elsewhere it compares dz-1 and dz+1 over a span of 2, so heights
     * 70 and 64 give slope 3.
     */
    private static boolean isSteep(int[][] heights, int dx, int dz) {
        // Z-axis gradient
        int zMinus = Math.max(dz - 1, 0);
        int zPlus  = Math.min(dz + 1, 15);
        int dhDz   = heights[dx][zMinus] - heights[dx][zPlus];
        int spanZ  = zPlus - zMinus;
        double slopeZ = spanZ > 0 ? (double) Math.abs(dhDz) / spanZ : 0;

        // X-axis gradient
        int xMinus = Math.max(dx - 1, 0);
        int xPlus  = Math.min(dx + 1, 15);
        int dhDx   = heights[xMinus][dz] - heights[xPlus][dz];
        int spanX  = xPlus - xMinus;
        double slopeX = spanX > 0 ? (double) Math.abs(dhDx) / spanX : 0;

        // The two slopes combine as a vector length. slopeX 1.5 and slopeZ 1.5 give about 2.12,
        // which counts as steep though neither reaches 2 alone.
        double gradient = Math.sqrt(slopeX * slopeX + slopeZ * slopeZ);
        return gradient >= 2.0;
    }

    private static void stripTopsoil(ChunkAccess chunk, int worldX, int topY, int worldZ) {
        BlockPos.MutableBlockPos mpos = new BlockPos.MutableBlockPos();
        // Walks STRIP_DEPTH blocks down from topY, for example from 100 to 93. Air is passed over,
        // soft topsoil becomes rock, and any other block ends the walk.
        for (int y = topY; y > topY - STRIP_DEPTH; y--) {
            mpos.set(worldX, y, worldZ);
            BlockState state = chunk.getBlockState(mpos);
            if (isSoftTopsoil(state)) {
                chunk.setBlockState(mpos, cliffBlock(y), Block.UPDATE_CLIENTS);
            } else if (!state.isAir()) {
                break; // Stopped at harder material
            }
        }
    }

    private static BlockState cliffBlock(int y) {
        // Below y 0 the rock is deepslate; at y 0 and above it is stone.
        return y < 0 ? Blocks.DEEPSLATE.defaultBlockState() : Blocks.STONE.defaultBlockState();
    }

    private static boolean isSoftTopsoil(BlockState state) {
        return state.is(Blocks.SNOW) || state.is(Blocks.SNOW_BLOCK)
                || state.is(Blocks.DIRT) || state.is(Blocks.GRASS_BLOCK)
                || state.is(Blocks.COARSE_DIRT) || state.is(Blocks.PODZOL);
    }
}
