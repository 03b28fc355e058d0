package pl.midelix.outflow.registry;

import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.carver.CarvingContext;

/**
 * CarvingContextMixin adds this to CarvingContext. The default method's cast depends on that and
 * fails on any other implementor.
 */
public interface CarvingContextAccessor {
    ChunkGenerator outflow$getGenerator();
    default RandomState outflow$getRandomState() {
        // Mixin dodaje ten interfejs do CarvingContext, więc rzutowanie 'this' jest bezpieczne.
        return ((CarvingContext) (Object) this).randomState();
    }
}
