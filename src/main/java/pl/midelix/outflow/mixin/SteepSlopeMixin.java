package pl.midelix.outflow.mixin;

import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.SurfaceRules;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(targets = "net.minecraft.world.level.levelgen.SurfaceRules$Context$SteepMaterialCondition")
public class SteepSlopeMixin {
    // Graniczne przewyższenie w blokach, od którego uznajemy teren za stromą ściankę skalną
    private static final int STEEP_THRESHOLD = 4;

    /**
     * Replaces the steep test. A height difference of at least STEEP_THRESHOLD between neighbours
     * on either axis counts as steep.
     */
    @Overwrite
    protected boolean compute() {
        SurfaceRules.Context context = ((LazyXZConditionAccessor) this).outflow$getContext();
        
        // Masking with 15 gives the chunk-local 0..15 index, also for negative block coordinates;
        // for example, -1 & 15 = 15.
        int x = context.blockX & 15;
        int z = context.blockZ & 15;
        
        // Dostęp do obiektu ChunkAccess
        ChunkAccess chunk = context.chunk;

        // 1. Sprawdzamy spadek na osi Z (północ <-> południe) w najbliższych sąsiadach
        int zNorth = Math.max(z - 1, 0);
        // Neighbours are clamped to the chunk, so at z = 0 the "north" sample is the column
        // itself.
        int zSouth = Math.min(z + 1, 15);

        int yNorth = chunk.getHeight(Heightmap.Types.WORLD_SURFACE_WG, x, zNorth);
        int ySouth = chunk.getHeight(Heightmap.Types.WORLD_SURFACE_WG, x, zSouth);

        // Jeśli przewyższenie na osi północ-południe osiąga próg ścianki -> to jest skała!
        if (Math.abs(yNorth - ySouth) >= STEEP_THRESHOLD) {
            // Returns early, so the X axis is read only when Z is not steep.
            return true;
        }

        // 2. Sprawdzamy spadek na osi X (wschód <-> zachód)
        int xWest = Math.max(x - 1, 0);
        int xEast = Math.min(x + 1, 15);

        int yWest = chunk.getHeight(Heightmap.Types.WORLD_SURFACE_WG, xWest, z);
        int yEast = chunk.getHeight(Heightmap.Types.WORLD_SURFACE_WG, xEast, z);

        // Jeśli i na osi X przewyższenie jest stromizną -> stawiamy skałę
        return Math.abs(yWest - yEast) >= STEEP_THRESHOLD;
    }
}
