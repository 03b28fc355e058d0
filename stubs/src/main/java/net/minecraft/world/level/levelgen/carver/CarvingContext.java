// Stand-in for Minecraft's CarvingContext: the stand-in has no carvers, so the context only keeps its random state.
package net.minecraft.world.level.levelgen.carver;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseChunk;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.SurfaceRules;

public class CarvingContext {
    private final RandomState randomState;

    public CarvingContext(NoiseBasedChunkGenerator generator, RegistryAccess registryAccess, LevelHeightAccessor level,
                          NoiseChunk noiseChunk, RandomState randomState, SurfaceRules.RuleSource surfaceRule) {
        this.randomState = randomState;
    }

    public RandomState randomState() {
        return randomState;
    }
}
