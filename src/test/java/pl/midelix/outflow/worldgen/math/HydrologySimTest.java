package pl.midelix.outflow.worldgen.math;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.BiFunction;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

/**
 * Exercises HydrologySim against made-up terrain. simulateWaterDrop must end a drop in a local low
 * of a bowl-shaped height function. isValidBasin is probed with generators that return flat
 * ground, or ground raised on one side of a line, to pin its height limits and how many raised
 * sides it tolerates.
 */
class HydrologySimTest {
    /**
     * One seed-1 level serves both tests, supplying the level, random state and generator passed
     * to HydrologySim.
     */
    private static final ServerLevel LEVEL = new ServerLevel(1);

    @Test
    void theWaterDropEndsInALocalLow() {
        // A paraboloid lowest at x 100, z -60, with height 100 there; at the start 0, 0 it reads
        // 100 + (10000 + 3600) / 50 = 372, with integer division.
        BiFunction<Integer, Integer, Integer> bowl = (x, z) -> 100 + ((x - 100) * (x - 100) + (z + 60) * (z + 60)) / 50;

        BlockPos end = HydrologySim.simulateWaterDrop(0, 0, bowl, LEVEL, LEVEL.getChunkSource().randomState(), LEVEL.getChunkSource().getGenerator());

        // The drop must have moved off x 0.
        assertNotEquals(0, end.getX());
        for (int dx = -8; dx <= 8; dx += 8) {
            for (int dz = -8; dz <= 8; dz += 8) {
                // The end must be no higher than its neighbours 8 blocks away along the axes and
                // diagonals; dx = dz = 0 just compares the point with itself.
                assertTrue(bowl.apply(end.getX() + dx, end.getZ() + dz) >= bowl.apply(end.getX(), end.getZ()));
            }
        }
    }

    /**
     * Ground at y 60, but 36 higher where x + 3z passes the threshold: of the eight points 12 blocks
     * around the origin, threshold 14 raises three and threshold 10 raises four.
     */
    private static ChunkGenerator ground(int threshold) {
        // Reuses the real generator's biome source and overrides only getBaseHeight, so the
        // heights come from the threshold alone.
        return new ChunkGenerator(LEVEL.getChunkSource().getGenerator().getBiomeSource()) {
            @Override
            public int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState randomState) {
                return x + 3 * z > threshold ? 96 : 60;
            }
        };
    }

    private static boolean valid(ChunkGenerator generator, int y) {
        return HydrologySim.isValidBasin(new BlockPos(0, y, 0), generator, LEVEL.getChunkSource().randomState(), LEVEL);
    }

    @Test
    void aValidBasinLiesAbove50AndBelow240WithFewerThanFourHighSides() {
        // No int exceeds Integer.MAX_VALUE, so this ground is flat at y 60 everywhere.
        ChunkGenerator flat = ground(Integer.MAX_VALUE);
        // On flat ground the test expects y 51 through 239 to pass and y 50 and 240 to fail.
        assertFalse(valid(flat, 50));
        assertTrue(valid(flat, 51));
        assertTrue(valid(flat, 239));
        assertFalse(valid(flat, 240));
        // Three raised sides out of eight pass at threshold 14; threshold 10 also raises 12, 0,
        // where x + 3z = 12, and that fourth side is refused.
        assertTrue(valid(ground(14), 60));
        assertFalse(valid(ground(10), 60));
    }
}
