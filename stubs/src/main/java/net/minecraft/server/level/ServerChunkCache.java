// Stand-in for Minecraft's ServerChunkCache: the world's generator and random state.
package net.minecraft.server.level;

import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;

public class ServerChunkCache {
    private final NoiseBasedChunkGenerator generator;
    private final RandomState randomState;

    public ServerChunkCache(NoiseBasedChunkGenerator generator, RandomState randomState) {
        this.generator = generator;
        this.randomState = randomState;
    }

    public NoiseBasedChunkGenerator getGenerator() {
        return generator;
    }

    public RandomState randomState() {
        return randomState;
    }
}
