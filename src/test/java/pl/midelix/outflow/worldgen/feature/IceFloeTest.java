package pl.midelix.outflow.worldgen.feature;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

import pl.midelix.outflow.TestWorld;
import pl.midelix.outflow.registry.OutflowWorldGen;

/**
 * Lays a 48 by 48 ice sheet over chunks 0 to 2 on both axes and places the ice-floe feature once
 * in each of the nine chunks. One test expects water only inside a three-block shore band, with at
 * least one crack. The other expects the same sheet whichever order the chunks are cracked in.
 */
class IceFloeTest {
    /** Above all terrain, so the sheet is every column's top and open air is its shore. */
    private static final int Y = 250;

    /** Ice over blocks 0..47 on both axes: chunks 0..2. */
    private static ServerLevel frozenLake() throws Exception {
        ServerLevel level = TestWorld.start(1);
        for (int x = 0; x < 48; x++) {
            for (int z = 0; z < 48; z++) {
                level.setBlock(new BlockPos(x, Y, z), Blocks.ICE.defaultBlockState(), 2);
            }
        }
        return level;
    }

    private static void crack(ServerLevel level, int chunkX, int chunkZ) {
        // Chunk coordinates shift left by 4 to the chunk's north-west block, the origin that
        // IceFloeFeature shifts back to a chunk index.
        OutflowWorldGen.ICE_FLOE_FEATURE.place(new FeaturePlaceContext<>(level, level.getChunkSource().getGenerator(),
                new BlockPos(chunkX << 4, -64, chunkZ << 4), NoneFeatureConfiguration.INSTANCE));
    }

    @Test
    void cracksTheInnerIceAndKeepsTheShoreBand() throws Exception {
        ServerLevel level = frozenLake();
        for (int i = 0; i < 9; i++) {
            // i / 3 and i % 3 walk the nine chunks row by row: i 5 gives chunk 1, 2.
            crack(level, i / 3, i % 3);
        }

        int cracks = 0;
        for (int x = 0; x < 48; x++) {
            for (int z = 0; z < 48; z++) {
                boolean water = level.getBlockState(new BlockPos(x, Y, z)).is(Blocks.WATER);
                // This is the smallest of the four distances to the sheet's edges: x 2 or x 45
                // falls in the band whatever z is, while x 3 with z 3 does not.
                if (Math.min(Math.min(x, z), Math.min(47 - x, 47 - z)) < 3) {
                    // Ice inside the band must stay, and a cracked band block fails at once with
                    // its position.
                    assertTrue(!water, "shore band cracked at " + x + ", " + z);
                } else if (water) {
                    cracks++;
                }
            }
        }
        // Without this, a feature that changed nothing would pass the band check.
        assertTrue(cracks > 0);
    }

    @Test
    void theCracksDoNotDependOnTheOrderOfChunks() throws Exception {
        ServerLevel forward = frozenLake();
        ServerLevel backward = frozenLake();
        for (int i = 0; i < 9; i++) {
            crack(forward, i / 3, i % 3);
            // The backward world takes the chunks in reverse: i 0 gives chunk 2, 2, and i 5 gives
            // chunk 1, 0.
            crack(backward, 2 - i / 3, 2 - i % 3);
        }

        for (int x = 0; x < 48; x++) {
            for (int z = 0; z < 48; z++) {
                BlockPos pos = new BlockPos(x, Y, z);
                // Comparing every block of the layer shows the result does not depend on which
                // neighbours were cracked first.
                assertEquals(forward.getBlockState(pos), backward.getBlockState(pos), x + ", " + z);
            }
        }
    }
}
