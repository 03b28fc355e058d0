/*
 * Checks that the carving-context accessor mixin hands back the very generator and random state a
 * CarvingContext was built with, comparing by identity so that a copy would fail.
 */
package pl.midelix.outflow.registry;

import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.levelgen.NoiseChunk;
import net.minecraft.world.level.levelgen.SurfaceRules;
import net.minecraft.world.level.levelgen.carver.CarvingContext;

class CarvingContextAccessorTest {

    @Test
    void aCarvingContextGivesBackTheGeneratorAndRandomStateItWasMadeWith() {
        ServerLevel level = new ServerLevel(1);
        var generator = level.getChunkSource().getGenerator();
        var randomState = level.getChunkSource().randomState();

        // An empty anonymous RuleSource is enough, since the test reads back only the generator
        // and the random state.
        CarvingContext context = new CarvingContext(generator, level.registryAccess(), level, new NoiseChunk(), randomState,
                new SurfaceRules.RuleSource() {});

        // The cast goes through Object because CarvingContext does not declare the accessor
        // interface in source; the mixin adds it when the class loads, and without the mixin the
        // cast throws.
        CarvingContextAccessor accessor = (CarvingContextAccessor) (Object) context;
        assertSame(generator, accessor.outflow$getGenerator());
        assertSame(randomState, accessor.outflow$getRandomState());
    }
}
