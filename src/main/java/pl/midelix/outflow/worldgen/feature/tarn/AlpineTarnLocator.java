/*
 * Finds up to 16 lake sites in one square grid cell and caches the list per cell and seed. Heights
 * are sampled on a 32-block coarse lattice. Lattice points no higher than their four neighbours
 * become candidates, and random samples are added when there are fewer than 16 such points. Each
 * candidate is moved downhill by HydrologySim.simulateWaterDrop and screened by isValidBasin. It
 * then gets a rim height, water level, 32-direction shore profile and a leak or river check, and
 * is kept only if it lies far from lakes already accepted. Static fields publish progress to other
 * threads.
 */
package pl.midelix.outflow.worldgen.feature.tarn;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.tags.BiomeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

import pl.midelix.outflow.worldgen.math.HydrologySim;
import pl.midelix.outflow.worldgen.math.NoiseCache;

public class AlpineTarnLocator {
    /**
     * Number of getLakesForGrid calls now running, cache hits included. It is incremented on entry
     * and decremented in the finally block, so it falls back even when the calculation throws.
     */
    public static final AtomicInteger calculatingWaterworks = new AtomicInteger(0);
    /**
     * Start time in wall-clock milliseconds of the most recent getLakesForGrid call, set even when
     * the result comes from the cache.
     */
    public static volatile long lastCalculationTime = 0;
    /**
     * Written only inside the cache-miss calculation, once per phase, so it shows the phase of
     * whichever calculation wrote last.
     */
    public static volatile String currentWaterworksStatus = "Initializing...";

    /**
     * Returns the cached or freshly built list for cell (currentGx, currentGz), cGridSize blocks
     * wide, keyed by gridKey.seed() and the cell coordinates. Any exception yields null, and
     * because computeIfAbsent stores nothing when its function throws, a later call recomputes.
     */
    public static List<LakeCenterData> getLakesForGrid(LakeCacheKey gridKey, int currentGx, int currentGz, int cGridSize, WorldGenLevel world, ChunkGenerator generator, RandomState randomState) {
        try {
            calculatingWaterworks.incrementAndGet();
            lastCalculationTime = System.currentTimeMillis();

            return NoiseCache.getOrCalculateLakeGrid(gridKey.seed(), currentGx, currentGz, () -> {
                currentWaterworksStatus = "Scanning regional topography...";
                List<LakeCenterData> foundLakes = new ArrayList<>();
                // Mixes the world seed with the cell coordinates in long arithmetic, so each cell
                // replays the same random sequence on every run.
                long seed = world.getSeed() ^ (currentGx * 341873128712L) ^ (currentGz * 132897987541L);
                RandomSource random = RandomSource.create(seed);

                // Memoises getBaseHeight per packed (x, z) for this one calculation only; the same
                // getHeight function is handed to HydrologySim so its samples share the cache.
                Map<Long, Integer> localHeightCache = new HashMap<>();
                BiFunction<Integer, Integer, Integer> getHeight = (hx, hz) -> {
                    long key = NoiseCache.asLong(hx, hz);
                    return localHeightCache.computeIfAbsent(key, k -> generator.getBaseHeight(hx, hz,
                            Heightmap.Types.WORLD_SURFACE_WG, world, randomState));
                };

                int stride = 32;
                // With cGridSize 256 this gives an 8x8 lattice; the part of a cell past the last
                // multiple of 32 is not sampled.
                int coarseSteps = cGridSize / stride;
                int[][] coarseHeights = new int[coarseSteps][coarseSteps];

                for (int cx = 0; cx < coarseSteps; cx++) {
                    for (int cz = 0; cz < coarseSteps; cz++) {
                        int px = currentGx * cGridSize + cx * stride;
                        int pz = currentGz * cGridSize + cz * stride;
                        coarseHeights[cx][cz] = getHeight.apply(px, pz);
                    }
                }

                // Only interior lattice points are tested, because edge points lack a neighbour on
                // one side; each candidate is {x, z, height} in block coordinates with height
                // 64..240.
                List<int[]> candidates = new ArrayList<>();
                for (int cx = 1; cx < coarseSteps - 1; cx++) {
                    for (int cz = 1; cz < coarseSteps - 1; cz++) {
                        int h = coarseHeights[cx][cz];
                        if (h > 63 && h <= 240) {
                            if (h <= coarseHeights[cx - 1][cz] && h <= coarseHeights[cx + 1][cz] &&
                                    h <= coarseHeights[cx][cz - 1] && h <= coarseHeights[cx][cz + 1]) {
                                int px = currentGx * cGridSize + cx * stride;
                                int pz = currentGz * cGridSize + cz * stride;
                                candidates.add(new int[]{px, pz, h});
                            }
                        }
                    }
                }

                // Fewer than 16 lattice minima adds 20 uniform samples inside the cell, kept only
                // in the same height band; their positions depend only on the per-cell seed.
                if (candidates.size() < 16) {
                    for (int i = 0; i < 20; i++) {
                        int px = currentGx * cGridSize + random.nextInt(cGridSize);
                        int pz = currentGz * cGridSize + random.nextInt(cGridSize);
                        int h = getHeight.apply(px, pz);
                        if (h > 63 && h <= 240) {
                            candidates.add(new int[]{px, pz, h});
                        }
                    }
                }

                // Candidates are tried in list order, lattice minima first, until 16 lakes are
                // accepted.
                for (int[] cand : candidates) {
                    if (foundLakes.size() >= 16) break;
                    BlockPos basinCenter = HydrologySim.simulateWaterDrop(
                            cand[0], cand[1], getHeight, world, randomState, generator);
                    int currentX = basinCenter.getX(), currentZ = basinCenter.getZ();
                    int cY = basinCenter.getY();

                    // The drop's end height can leave the band, or be set to 64 by a nearby river,
                    // which still passes.
                    if (cY <= 63 || cY > 240) continue;
                    if (!HydrologySim.isValidBasin(basinCenter, generator, randomState, world)) continue;

                    // Radius is 30..59 blocks.
                    int r = 30 + random.nextInt(30);
                    // Ends as the lowest of eight per-direction maxima, the lowest way out of the
                    // basin; each ray starts at cY, at most 240, so any ray replaces 320.
                    int minRimY = 320;
                    // Fast rim detection via coarse grid
                    int nCx = (currentX - (currentGx * cGridSize)) / stride;
                    int nCz = (currentZ - (currentGz * cGridSize)) / stride;
                    // Rays reach about 1.5 r in 32-block steps, at least one: r 40 gives 60 / 32 =
                    // 1, r 59 gives 88 / 32 = 2.
                    int coarseRad = Math.max(1, (int)(r * 1.5) / stride);

                    int[][] coarseDirs = {{1,0},{-1,0},{0,1},{0,-1},{1,1},{-1,1},{1,-1},{-1,-1}};
                    for (int[] dir : coarseDirs) {
                        int rayMax = cY;
                        for (int d = 1; d <= coarseRad; d++) {
                            int cx = nCx + dir[0] * d, cz = nCz + dir[1] * d;
                            if (cx >= 0 && cx < coarseSteps && cz >= 0 && cz < coarseSteps) {
                                int h = coarseHeights[cx][cz];
                                if (h > rayMax) rayMax = h;
                            } else {
                                // Off-lattice samples keep the 32-block spacing but measure it
                                // from the real basin centre.
                                int px = currentX + dir[0] * d * stride, pz = currentZ + dir[1] * d * stride;
                                int h = getHeight.apply(px, pz);
                                if (h > rayMax) rayMax = h;
                            }
                        }
                        if (rayMax < minRimY) minRimY = rayMax;
                    }

                    // A rim less than 2 blocks above the floor cannot hold water, so the site is
                    // skipped.
                    if (minRimY < cY + 2) continue;
                    currentWaterworksStatus = "Simulating fluid raycasts...";
                    int maxFillHeight = 30 + random.nextInt(50);
                    // The floor plus 30..79 blocks, capped one below the lowest rim: floor 100,
                    // rim 115, fill 40 gives min(140, 114) = 114.
                    int wLevel = Math.min(cY + maxFillHeight, minRimY - 1);

                    // For 32 directions 11.25 degrees apart, walk out in 4-block steps up to r and
                    // record the first distance where ground is at least 3 above the water;
                    // directions with no such wall keep r.
                    double[] rawProfile = new double[32];
                    for (int i = 0; i < 32; i++) {
                        double rad = Math.toRadians(i * 11.25);
                        double dx = Math.cos(rad), dz = Math.sin(rad);
                        double wallDist = r;
                        for (int step = 4; step <= r; step += 4) {
                            int tx = currentX + (int)(dx * step), tz = currentZ + (int)(dz * step);
                            int hy = getHeight.apply(tx, tz);
                            if (hy >= wLevel + 3) { wallDist = step; break; }
                        }
                        rawProfile[i] = wallDist;
                    }

                    double[] radiusProfile = new double[32];
                    for (int i = 0; i < 32; i++) {
                        // A 1-2-1 weighted average over each direction and its two neighbours,
                        // wrapping between indices 31 and 0: 20, 40, 20 gives (20 + 80 + 20) / 4 =
                        // 30.
                        radiusProfile[i] = (rawProfile[(i + 31) % 32] + rawProfile[i] * 2.0 + rawProfile[(i + 1) % 32]) / 4.0;
                    }

                    // A floor exactly at 64 is treated as sea-level water; this runs after the
                    // profile, which used the earlier level.
                    if (cY == 64) { wLevel = 64; cY = 59; }

                    // Samples a 24-block grid in the ring between r and r + 15. A point below
                    // water level + 2 in a river biome sets riverFound; otherwise a point more
                    // than 10 below the water level marks the basin as draining and ends the scan.
                    int maxScan = r + 15;
                    boolean validBasin = true, riverFound = false;
                    currentWaterworksStatus = "Validating basin constraints...";

                    outer:
                    for (int dx = -maxScan; dx <= maxScan; dx += 24) {
                        for (int dz = -maxScan; dz <= maxScan; dz += 24) {
                            double distSq = dx*dx + dz*dz;
                            if (distSq > r*r && distSq <= maxScan*maxScan) {
                                int checkY = getHeight.apply(currentX + dx, currentZ + dz);
                                if (checkY < wLevel + 2) {
                                    Holder<Biome> checkBiome = generator.getBiomeSource().getNoiseBiome(
                                            (currentX + dx) >> 2, checkY >> 2, (currentZ + dz) >> 2, randomState.sampler());
                                    if (checkBiome.is(BiomeTags.IS_RIVER)) riverFound = true;
                                }
                                // After a river is found the remaining points are still visited,
                                // but they can no longer fail the basin.
                                if (riverFound) continue;
                                if (checkY < wLevel - 10) { validBasin = false; break outer; }
                            }
                        }
                    }
                    // A river link overrides any drain: water level is pinned to 64 and the floor
                    // to at most 59.
                    if (riverFound) { wLevel = 64; cY = Math.min(cY, 59); validBasin = true; }

                    if (validBasin) {
                        // Four blocks deeper than level minus floor: level 114, floor 100 gives
                        // 18.
                        int mDepth = wLevel - cY + 4;
                        boolean overlaps = false;
                        for (LakeCenterData existing : foundLakes) {
                            // Centres must lie at least both radii plus 80 blocks apart; a site
                            // that is too close is dropped.
                            if (Math.hypot(existing.startX - currentX, existing.startZ - currentZ) < (existing.radius + r + 80)) {
                                overlaps = true; break;
                            }
                        }
                        if (!overlaps) foundLakes.add(new LakeCenterData(currentX, currentZ, cY, r, mDepth, wLevel, true, radiusProfile));
                    }
                }
                return foundLakes;
            });
        } catch (Exception e) {
            return null; // null signals a failed calculation
        } finally {
            calculatingWaterworks.decrementAndGet();
        }
    }
}
