/*
 * Process-wide caches of basins and lake lists keyed by packed grid coordinates, kept until
 * clear() runs. ConcurrentHashMap.computeIfAbsent computes each key at most once at a time. A
 * calculator that throws or returns null leaves no entry, so the next call retries.
 */
package pl.midelix.outflow.worldgen.math;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;

public final class NoiseCache {
    private NoiseCache() {}

    private static final ConcurrentHashMap<Long, BlockPos> BASIN_CACHE = new ConcurrentHashMap<>();

    private static final ConcurrentHashMap<Long, List<?>> LAKE_GRID_CACHE = new ConcurrentHashMap<>();

    public static BlockPos getOrCalculateBasin(int gridX, int gridZ, Supplier<BlockPos> calculator) {
        long key = asLong(gridX, gridZ);
        return BASIN_CACHE.computeIfAbsent(key, k -> calculator.get());
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> getOrCalculateLakeGrid(long seed, int gridX, int gridZ, Supplier<List<T>> calculator) {
        // XORing the seed into the packed cell key keeps lists for different seeds apart in one
        // map.
        long key = asLong(gridX, gridZ) ^ seed;
        return (List<T>) LAKE_GRID_CACHE.computeIfAbsent(key, k -> calculator.get());
    }

    public static void clear() {
        BASIN_CACHE.clear();
        LAKE_GRID_CACHE.clear();
    }

    public static long asLong(int x, int z) {
        // x fills the low 32 bits and z the high 32; masking stops a negative x from
        // sign-extending over z: asLong(-1, 0) is 0xFFFFFFFFL and asLong(0, 1) is 1L << 32.
        return (x & 0xFFFFFFFFL) | ((z & 0xFFFFFFFFL) << 32);
    }
}
