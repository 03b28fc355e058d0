/*
 * Value key of a seed and grid cell, equal when all three match.
 */
package pl.midelix.outflow.worldgen.feature.tarn;

public record LakeCacheKey(long seed, int gridX, int gridZ) {
}
