// Stand-in for Minecraft's ServerLevel: one overworld for a seed, y -64 to 319, whose chunks get their
// biomes, terrain and surface when first asked for (decoration is left to ChunkGenerator.applyBiomeDecoration).
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.material.FluidState;

public class ServerLevel implements WorldGenLevel {
    private final long seed;
    private final RegistryAccess registryAccess;
    private final ServerChunkCache chunkSource;
    private final RandomSource random;
    private final Map<ChunkPos, ChunkAccess> chunks = new HashMap<>();

    public ServerLevel(long seed) {
        this.seed = seed;
        var biomes = Biomes.bootstrap();
        this.registryAccess = new RegistryAccess(biomes);
        this.chunkSource = new ServerChunkCache(new NoiseBasedChunkGenerator(new BiomeSource(biomes)), new RandomState(seed));
        // Seeded from the world seed, so runs repeat exactly. Minecraft's level random is not tied
        // to the world seed.
        this.random = RandomSource.create(seed);
    }

    @Override
    public ServerLevel getLevel() {
        return this;
    }

    @Override
    public long getSeed() {
        return seed;
    }

    @Override
    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public ServerChunkCache getChunkSource() {
        return chunkSource;
    }

    @Override
    public RandomSource getRandom() {
        return random;
    }

    /**
     * Any access to a missing chunk generates it at once, and the chunk is kept for the life of
     * the level. Minecraft instead moves chunks through generation statuses and can unload them.
     */
    public ChunkAccess getChunk(int chunkX, int chunkZ) {
        return chunks.computeIfAbsent(new ChunkPos(chunkX, chunkZ), pos -> {
            ChunkAccess chunk = new ChunkAccess(pos);
            NoiseBasedChunkGenerator generator = chunkSource.getGenerator();
            RandomState randomState = chunkSource.randomState();
            chunk.fillBiomesFromNoise(generator.getBiomeSource(), randomState.sampler());
            generator.fillFromNoise(chunk, randomState);
            generator.buildSurface(chunk, randomState);
            return chunk;
        });
    }

    @Override
    public ChunkAccess getChunk(BlockPos pos) {
        return getChunk(pos.getX() >> 4, pos.getZ() >> 4);
    }

    @Override
    public int getHeight(Heightmap.Types type, int x, int z) {
        return getChunk(x >> 4, z >> 4).getHeight(type, x, z) + 1;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return getChunk(pos).getBlockState(pos);
    }

    @Override
    public FluidState getFluidState(BlockPos pos) {
        return getBlockState(pos).getFluidState();
    }

    @Override
    public boolean isEmptyBlock(BlockPos pos) {
        return getBlockState(pos).isAir();
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        return getChunk(pos).setBlockState(pos, state, flags) != null;
    }

    @Override
    public Holder<Biome> getBiome(BlockPos pos) {
        return getChunk(pos).getNoiseBiome(pos.getX() >> 2, pos.getY() >> 2, pos.getZ() >> 2);
    }
}
