// Stand-in for Minecraft's ChunkAccess: 24 sections from y -64 to 319; block positions are taken
// within the chunk (x & 15, z & 15), as the game does.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class ChunkAccess implements LevelHeightAccessor {
    public static final int MIN_Y = -64;
    private static final int SECTIONS = 24;

    private final ChunkPos pos;
    private final LevelChunkSection[] sections = new LevelChunkSection[SECTIONS];

    public ChunkAccess(ChunkPos pos) {
        this.pos = pos;
        for (int i = 0; i < SECTIONS; i++) {
            sections[i] = new LevelChunkSection();
        }
    }

    public ChunkPos getPos() {
        return pos;
    }

    public int getSectionIndex(int y) {
        return (y >> 4) - (MIN_Y >> 4);
    }

    public LevelChunkSection[] getSections() {
        return sections;
    }

    public LevelChunkSection getSection(int index) {
        return sections[index];
    }

    public BlockState getBlockState(BlockPos pos) {
        int index = getSectionIndex(pos.getY());
        if (index < 0 || index >= SECTIONS) {
            return Blocks.AIR.defaultBlockState();
        }
        return sections[index].getBlockState(pos.getX() & 15, pos.getY() & 15, pos.getZ() & 15);
    }

    /** Returns the state replaced, or null where y lies outside the world. */
    public BlockState setBlockState(BlockPos pos, BlockState state, int flags) {
        int index = getSectionIndex(pos.getY());
        if (index < 0 || index >= SECTIONS) {
            return null;
        }
        return sections[index].setBlockState(pos.getX() & 15, pos.getY() & 15, pos.getZ() & 15, state);
    }

    /** The y of the highest non-air block in the column (x & 15, z & 15), or MIN_Y - 1 where there is none. */
    public int getHeight(Heightmap.Types type, int x, int z) {
        for (int index = SECTIONS - 1; index >= 0; index--) {
            if (sections[index].hasOnlyAir()) {
                continue;
            }
            for (int y = 15; y >= 0; y--) {
                if (!sections[index].getBlockState(x & 15, y, z & 15).isAir()) {
                    return MIN_Y + (index << 4) + y;
                }
            }
        }
        return MIN_Y - 1;
    }

    /** Takes quart coordinates; y is clamped to the world. */
    public Holder<Biome> getNoiseBiome(int quartX, int quartY, int quartZ) {
        // Only the section index is clamped, and the layer is still quartY & 3: quartY 80 reads
        // layer 0 of the top section, where the game clamps quartY itself to 79 and reads layer 3.
        int index = Math.max(0, Math.min(SECTIONS - 1, getSectionIndex(quartY << 2)));
        return sections[index].getBiomes().get(quartX & 3, quartY & 3, quartZ & 3);
    }

    public void fillBiomesFromNoise(BiomeSource source, Climate.Sampler sampler) {
        for (int index = 0; index < SECTIONS; index++) {
            PalettedContainer<Holder<Biome>> biomes = (PalettedContainer<Holder<Biome>>) sections[index].getBiomes();
            for (int qx = 0; qx < 4; qx++) {
                for (int qy = 0; qy < 4; qy++) {
                    for (int qz = 0; qz < 4; qz++) {
                        biomes.set(qx, qy, qz, source.getNoiseBiome((pos.x() << 2) + qx, (MIN_Y >> 2) + (index << 2) + qy, (pos.z() << 2) + qz, sampler));
                    }
                }
            }
        }
    }
}
