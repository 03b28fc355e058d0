/*
 * Gives CarvingContext a field holding the noise-based generator it was built with, so other code
 * can reach it through CarvingContextAccessor. The constructor hook stores the generator when
 * construction returns, and the getter hands it back. The accessor's default method reads the
 * random state from the context itself rather than from this field.
 */
package pl.midelix.outflow.mixin;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseChunk;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.SurfaceRules;
import net.minecraft.world.level.levelgen.carver.CarvingContext;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import pl.midelix.outflow.registry.CarvingContextAccessor;

@Mixin(CarvingContext.class)
public class CarvingContextMixin implements CarvingContextAccessor {
    @Unique
    private ChunkGenerator outflow$generator;

    @Inject(
        method = "<init>",
        at = @At("RETURN")
    )
    private void onInit(NoiseBasedChunkGenerator generator, RegistryAccess registryAccess, LevelHeightAccessor levelHeightAccessor, NoiseChunk noiseChunk, RandomState randomState, SurfaceRules.RuleSource ruleSource, CallbackInfo ci) {
        // Runs at RETURN, after the vanilla constructor body, so the field is filled before the
        // new context reaches any caller.
        this.outflow$generator = generator;
    }

    @Override
    public ChunkGenerator outflow$getGenerator() {
        return this.outflow$generator;
    }
}
