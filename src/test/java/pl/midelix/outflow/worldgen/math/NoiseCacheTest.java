package pl.midelix.outflow.worldgen.math;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Checks that NoiseCache keys lake grids by both seed and cell. A repeat of seed and cell returns
 * the first list without using the new supplier, while a new seed, or the cell coordinates
 * swapped, computes afresh.
 */
class NoiseCacheTest {

    @Test
    void lakeGridKeysDifferBySeedAndByCell() {
        List<String> first = NoiseCache.getOrCalculateLakeGrid(777, 3, 4, () -> List.of("first"));

        assertSame(first, NoiseCache.getOrCalculateLakeGrid(777, 3, 4, () -> List.of("again")));
        assertEquals(List.of("other seed"), NoiseCache.getOrCalculateLakeGrid(778, 3, 4, () -> List.of("other seed")));
        // Cell 4, 3 must be a separate entry from 3, 4, so the key keeps the order of the
        // coordinates.
        assertEquals(List.of("other cell"), NoiseCache.getOrCalculateLakeGrid(777, 4, 3, () -> List.of("other cell")));
    }
}
