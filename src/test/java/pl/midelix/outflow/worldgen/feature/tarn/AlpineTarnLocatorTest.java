/*
 * Checks AlpineTarnLocator's grid cache and its handling of failure. A successful search returns a
 * non-empty list, and a repeat call returns the same instance. A search that throws yields null
 * and leaves the running-task counter at 0. It also stores nothing, so a later call with a real
 * world computes the lakes.
 */
package pl.midelix.outflow.worldgen.feature.tarn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;

import pl.midelix.outflow.TestWorld;

class AlpineTarnLocatorTest {

    @Test
    void findsLakesInAGridWithBasinsAndServesThemFromTheCache() throws Exception {
        ServerLevel level = TestWorld.start(1);
        ChunkGenerator generator = level.getChunkSource().getGenerator();
        RandomState randomState = level.getChunkSource().randomState();

        List<LakeCenterData> lakes = AlpineTarnLocator.getLakesForGrid(new LakeCacheKey(1, -1, 0), -1, 0, 512, level, generator, randomState);

        assertFalse(lakes.isEmpty());
        // assertSame rather than equals: the second call must hand back the cached list itself.
        assertSame(lakes, AlpineTarnLocator.getLakesForGrid(new LakeCacheKey(1, -1, 0), -1, 0, 512, level, generator, randomState));
    }

    @Test
    void aFailedComputationReturnsNullCachesNothingAndEndsItsTask() throws Exception {
        // Seed 12, with a key that starts with 12, keeps this test apart from the entries other
        // tests create with 1.
        ServerLevel level = TestWorld.start(12);
        ChunkGenerator generator = level.getChunkSource().getGenerator();
        RandomState randomState = level.getChunkSource().randomState();

        // With no world the computation throws on its first use of it.
        assertNull(AlpineTarnLocator.getLakesForGrid(new LakeCacheKey(12, 0, 0), 0, 0, 512, null, generator, randomState));
        // The task counter must drop back even when the search fails, since LevelLoadingScreen
        // shows it as the running task count.
        assertEquals(0, AlpineTarnLocator.calculatingWaterworks.get());
        // The same key, now with the level, gives a non-null result, which shows the failure was
        // not cached.
        assertNotNull(AlpineTarnLocator.getLakesForGrid(new LakeCacheKey(12, 0, 0), 0, 0, 512, level, generator, randomState));
    }
}
