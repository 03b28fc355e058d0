/*
 * Builds a steep ramp in chunk 40, 0 and a flat plain in chunk 41, 0, then places the cliff-face
 * feature in both. It expects the ramp's grass and three dirt to become stone, or deepslate below
 * y 0, while the plain keeps its grass and dirt.
 */
package pl.midelix.outflow.worldgen.feature;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

import pl.midelix.outflow.TestWorld;
import pl.midelix.outflow.registry.OutflowWorldGen;

class CliffFaceTest {

    @Test
    void stripsASteepSlopeToStoneOrDeepslateBelowZeroAndLeavesFlatGround() throws Exception {
        ServerLevel level = TestWorld.start(1);
        // Chunk 40 covers block x 640 to 655, and chunk 41 covers x 656 to 671.
        ChunkAccess steep = level.getChunk(40, 0);
        ChunkAccess flat = level.getChunk(41, 0);
        // Rises 3 blocks a column toward the east, from y -20 to y 25.
        TestWorld.shape(steep, (x, z) -> -20 + 3 * (x & 15));
        TestWorld.shape(flat, (x, z) -> 70);

        for (ChunkAccess chunk : new ChunkAccess[] {steep, flat}) {
            // The origin sits on the chunk's west edge at z 0, which selects that chunk.
            OutflowWorldGen.CLIFF_FACE_FEATURE.place(new FeaturePlaceContext<>(level, level.getChunkSource().getGenerator(),
                    new BlockPos(chunk.getPos().getMinBlockX(), -64, 0), NoneFeatureConfiguration.INSTANCE));
        }

        for (int x = 0; x < 16; x++) {
            int top = -20 + 3 * x;
            for (int y = top - 3; y <= top; y++) {
                // Only the four shaped top blocks are checked: column x 7 tops out at y 1, so y -2
                // and -1 must be deepslate and y 0 and 1 stone.
                assertEquals(y < 0 ? Blocks.DEEPSLATE : Blocks.STONE, level.getBlockState(new BlockPos(640 + x, y, 7)).getBlock(), "y " + y);
            }
            assertEquals(Blocks.GRASS_BLOCK, level.getBlockState(new BlockPos(656 + x, 70, 7)).getBlock());
            assertEquals(Blocks.DIRT, level.getBlockState(new BlockPos(656 + x, 69, 7)).getBlock());
        }
    }
}
