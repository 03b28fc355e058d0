/*
 * Checks that the generator's surface step tells steep ground from flat. Every biome cell of a
 * blank chunk is set to snowy slopes, and the columns are rebuilt as a ramp ending in a plateau.
 * After buildSurface, the top of a ramp column must be stone and the top of a plateau column
 * grass.
 */
package pl.midelix.outflow;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.level.chunk.PalettedContainer;

class SteepSlopeTest {

    @Test
    @SuppressWarnings("unchecked")
    void theSurfaceStepMakesASteepColumnStoneAndAFlatOneGrass() throws Exception {
        ServerLevel level = TestWorld.start(1);
        ChunkAccess chunk = new ChunkAccess(new ChunkPos(0, 0));
        Holder<Biome> slopes = level.registryAccess().lookupOrThrow(Registries.BIOME).getOrThrow(Biomes.SNOWY_SLOPES);
        for (LevelChunkSection section : chunk.getSections()) {
            // Each section holds 4×4×4 biome cells, and i runs over all 64 of them with x = i & 3,
            // z = (i >> 2) & 3 and y = i >> 4, so i 37 sets cell x 1, y 2, z 1.
            for (int i = 0; i < 64; i++) {
                ((PalettedContainer<Holder<Biome>>) section.getBiomes()).set(i & 3, i >> 4, (i >> 2) & 3, slopes);
            }
        }
        // Rises 3 blocks a column toward the east up to x 7, then lies flat.
        TestWorld.shape(chunk, (x, z) -> 100 + 3 * Math.min(x, 7));

        level.getChunkSource().getGenerator().buildSurface(chunk, level.getChunkSource().randomState());

        // Column x 3 tops out at 100 + 9 = 109, with 3-block steps to both neighbours, so its
        // grass is expected to give way to stone.
        assertEquals(Blocks.STONE, chunk.getBlockState(new BlockPos(3, 109, 5)).getBlock());
        // Column x 12 lies on the plateau at 100 + 3 × 7 = 121 with level neighbours, so its grass
        // stays.
        assertEquals(Blocks.GRASS_BLOCK, chunk.getBlockState(new BlockPos(12, 121, 5)).getBlock());
    }
}
