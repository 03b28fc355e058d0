/*
 * Carves one alpine lake into the chunk that holds currentOrigin, one block column at a time. Each
 * column gets a warped, noisy distance from the lake centre, and a downward scan finds its real
 * ground and the blocks to repaint with. Columns inside the interpolated shore radius become a
 * bowl of water or ice over a painted bed, with an ocean-type biome and sealed walls. Columns in a
 * band outside it are flattened or cut toward the water level, repainted and backfilled. A last
 * pass turns exposed top dirt into grass or snow block; every write goes through world with
 * Block.UPDATE_CLIENTS.
 */
package pl.midelix.outflow.worldgen.feature.tarn;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.level.chunk.PalettedContainer;
import net.minecraft.world.level.levelgen.Heightmap;

import pl.midelix.outflow.worldgen.math.SDFUtils;

/**
 * Has no fields, so each call works only from the lake data passed in and the current world
 * contents.
 */
public class AlpineTarnBuilder {

    /**
     * Writes only columns of the chunk containing currentOrigin, except the rim shell and bed
     * writes, which stay in the same column; lake.radiusProfile must have at least 32 entries,
     * because the angular lookup indexes 0 to 31.
     */
    public static void buildTarn(LakeCenterData lake, WorldGenLevel world, BlockPos currentOrigin) {
        int currentChunkX = currentOrigin.getX() >> 4;
        int currentChunkZ = currentOrigin.getZ() >> 4;

        var biomeRegistry = world.registryAccess().lookupOrThrow(Registries.BIOME);
        var frozenOceanHolder = biomeRegistry.getOrThrow(Biomes.FROZEN_OCEAN);
        var oceanHolder = biomeRegistry.getOrThrow(Biomes.OCEAN);
        var lukewarmOceanHolder = biomeRegistry.getOrThrow(Biomes.LUKEWARM_OCEAN);

        // A column is considered only if its warped distance is at most radius plus 32;
        // maxPhysicalRadius adds a further 64 so the chunk-level early exit below stays wide
        // enough.
        final int blendDistance = 32;
        int totalRadius = lake.radius + blendDistance;
        int maxPhysicalRadius = totalRadius + 64;

        // cx and cz are the chunk's middle block; the extra 24 in the test leaves room for chunk
        // corners, which lie about 11.3 blocks from the middle.
        int cx = (currentChunkX << 4) + 8;
        int cz = (currentChunkZ << 4) + 8;
        if (Math.hypot(cx - lake.startX, cz - lake.startZ) > maxPhysicalRadius + 24) {
            return;
        }

        // Deepest possible bed height, for example waterLevel 100 and maxDepth 12 give 88.
        int lakeBottom = lake.waterLevel - lake.maxDepth;

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                int globalX = (currentChunkX << 4) + x;
                int globalZ = (currentChunkZ << 4) + z;

                double dx = globalX - lake.startX;
                double dz = globalZ - lake.startZ;

                // Depends only on the lake centre, so every column of one lake shares the same
                // warp phase while different lakes get different shapes.
                double lakeSeed = lake.startX * 0.013 + lake.startZ * 0.017;
                // Each warp term can shift the sample point by up to 23 blocks per axis (15 plus
                // 8), and edgeNoise below adds up to plus or minus 10.5 to the distance.
                double warpX = Math.sin(globalZ * 0.035 + lakeSeed) * 15.0 + Math.cos(globalX * 0.045 - lakeSeed) * 8.0;
                double warpZ = Math.cos(globalX * 0.035 + lakeSeed) * 15.0 + Math.sin(globalZ * 0.045 + lakeSeed) * 8.0;
                double edgeNoise = Math.sin(globalX * 0.073 + lakeSeed) * 4.0 + Math.cos(globalZ * 0.091 - lakeSeed) * 4.0 + Math.sin((globalX - globalZ) * 0.137) * 2.5;
                
                double dist = SDFUtils.sdfCircle(dx + warpX, dz + warpZ, 0) + edgeNoise;
                if (dist > totalRadius) continue;

                // WORLD_SURFACE_WG is the generation-time heightmap and WORLD_SURFACE the current
                // one; both give the first free y above the column's top block.
                int rawTerrainY = world.getHeight(Heightmap.Types.WORLD_SURFACE_WG, globalX, globalZ);
                int actualSurfaceY = world.getHeight(Heightmap.Types.WORLD_SURFACE, globalX, globalZ);
                int originalSolidY = actualSurfaceY;
                BlockState topSolidState = Blocks.GRASS_BLOCK.defaultBlockState();
                BlockState underSolidState = Blocks.DIRT.defaultBlockState();
                BlockState deepSolidState = Blocks.STONE.defaultBlockState();
                boolean hadSnow = false;
                
                // Walks down from the current surface past air, non-solid blocks, ice and tree
                // blocks (logs, leaves, planks) to the first other solid block, taking it and the
                // two below as paint states. If nothing is found before y 0, the grass, dirt and
                // stone defaults stay in place. A snow layer seen on the way sets hadSnow so it
                // can be restored later.
                while (originalSolidY > 0) {
                    BlockPos p = new BlockPos(globalX, originalSolidY, globalZ);
                    BlockState state = world.getBlockState(p);
                    if (state.is(Blocks.SNOW)) hadSnow = true;
                    if (state.isSolidRender() && !state.is(Blocks.ICE)) {
                        if (state.is(BlockTags.LOGS) || state.is(BlockTags.LEAVES) || state.is(BlockTags.PLANKS)) {
                            originalSolidY--;
                        } else {
                            topSolidState = state;
                            underSolidState = world.getBlockState(p.below());
                            deepSolidState = world.getBlockState(p.below(2));
                            break;
                        }
                    } else {
                        originalSolidY--;
                    }
                }

                // When the generation heightmap reports a height below -50, the scanned ground
                // height stands in for it.
                if (rawTerrainY < -50) rawTerrainY = originalSolidY;

                // blendFactor follows how far the original terrain sits above or below the water;
                // localBlendDistance is 10 when blendFactor is 0 and 28 when it is 1, so the outer
                // transition band widens for higher ground.
                double heightDiff = rawTerrainY - lake.waterLevel;
                double blendFactor = SDFUtils.smoothstep(-5.0, 5.0, heightDiff);
                double localBlendDistance = 10.0 + 18.0 * blendFactor;

                // The warped offset's angle picks two of 32 radius samples, each covering 11.25
                // degrees. For example 100 degrees gives idx 8.89, so idx1 is 8, idx2 is 9 and
                // blend is 0.89; 359 degrees gives idx1 31 and idx2 wraps to 0.
                double angle = (Math.toDegrees(Math.atan2(dz + warpZ, dx + warpX)) + 360.0) % 360.0;
                double idx = (angle / 360.0) * 32.0;
                int idx1 = (int) Math.floor(idx) % 32;
                int idx2 = (idx1 + 1) % 32;
                double blend = idx - Math.floor(idx);
                
                double dynamicRadius = (lake.radiusProfile[idx1] * (1.0 - blend)) + (lake.radiusProfile[idx2] * blend);
                
                // Sampled once at water level; in badlands an existing solid bed is kept and weak
                // blocks under it are not replaced.
                boolean isBadlands = world.getBiome(new BlockPos(globalX, lake.waterLevel, globalZ)).is(BiomeTags.IS_BADLANDS);

                if (dist <= dynamicRadius) {
                    // progress runs from 0 at the centre to 1 at the shore; the bowl height is
                    // lakeBottom plus maxDepth scaled by the curve, truncated toward zero. With
                    // lakeBottom 88, maxDepth 12 and a curve of 0.5, the bowl lies at 94.
                    double progress = dist / dynamicRadius;
                    double curve = SDFUtils.smoothstep(0.0, 1.0, progress);
                    int theoreticalBowlY = lakeBottom + (int)(lake.maxDepth * curve);
                    
                    // Within 6 blocks of the shore the bowl is pulled toward water level, reaching
                    // it at the shore line; at 3 blocks in, shoreBlend is 0.5.
                    if ((dynamicRadius - dist) < 6.0) {
                        double shoreBlend = (dynamicRadius - dist) / 6.0;
                        double smoothBlend = SDFUtils.smoothstep(0.0, 1.0, shoreBlend);
                        theoreticalBowlY = (int) Math.round((lake.waterLevel * (1.0 - smoothBlend)) + (theoreticalBowlY * smoothBlend));
                    }

                    int targetSurfaceY = theoreticalBowlY;

                    // Clearing starts 15 above the higher surface and keeps logs, leaves and snow
                    // resting on them, so overhanging trees survive. UPDATE_CLIENTS sends changes
                    // to clients without neighbour updates.
                    int clearFrom = Math.max(rawTerrainY, actualSurfaceY) + 15;
                    // Stops above waterLevel, so the water surface block itself is written by the
                    // fill loop below.
                    for (int y = clearFrom; y > lake.waterLevel; y--) {
                        BlockPos p = new BlockPos(globalX, y, globalZ);
                        BlockState state = world.getBlockState(p);
                        
                        if (!state.is(BlockTags.LOGS) && !state.is(BlockTags.LEAVES)) {
                            if (state.is(Blocks.SNOW)) {
                                BlockState below = world.getBlockState(p.below());
                                if (below.is(BlockTags.LOGS) || below.is(BlockTags.LEAVES)) continue;
                            }
                            world.setBlock(p, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
                        }
                    }
                    

                    // Zero at the shore, where the bowl height equals water level; this depth
                    // picks the bed material and the plants.
                    int columnDepth = lake.waterLevel - targetSurfaceY;

                    Holder<Biome> originalBiome = world.getBiome(new BlockPos(globalX, lake.waterLevel, globalZ));
                    float temp = originalBiome.value().getBaseTemperature();
                    // Base temperature below 0.2 selects frozen ocean, 0.85 or above lukewarm
                    // ocean, anything between plain ocean.
                    Holder<Biome> targetWaterBiome = (temp < 0.2F) ? frozenOceanHolder : (temp >= 0.85F) ? lukewarmOceanHolder : oceanHolder;


                    // The bowl block itself becomes water, so the bed sits one below
                    // targetSurfaceY.
                    for (int y = targetSurfaceY; y <= lake.waterLevel; y++) {
                        BlockPos pos = new BlockPos(globalX, y, globalZ);
                        
                        // Only the top layer of cold lakes can freeze: the outer 15 percent of the
                        // radius always becomes ice. Between progress 0.5 and 0.85 the threshold
                        // falls from 1.5 to -1.5 against noise in the range -3 to 3, so ice grows
                        // denser toward the shore. At progress 0.675 the threshold is 0.
                        if (y == lake.waterLevel && temp < 0.15F) {
                            if (progress > 0.85) {
                                world.setBlock(pos, Blocks.ICE.defaultBlockState(), Block.UPDATE_CLIENTS);
                            } else if (progress > 0.5) {
                                double nx = globalX * 0.13;
                                double nz = globalZ * 0.17;
                                double iceNoise = Math.sin(nx) + Math.cos(nz) + Math.sin(nx * 0.4 + nz * 0.3);
                                double localProg = (progress - 0.5) / 0.35;
                                double threshold = 1.5 - (localProg * 3.0);
                                
                                if (iceNoise > threshold) {
                                    world.setBlock(pos, Blocks.ICE.defaultBlockState(), Block.UPDATE_CLIENTS);
                                } else {
                                    world.setBlock(pos, Blocks.WATER.defaultBlockState(), Block.UPDATE_CLIENTS);
                                }
                            } else {
                                world.setBlock(pos, Blocks.WATER.defaultBlockState(), Block.UPDATE_CLIENTS);
                            }
                        } else {
                            world.setBlock(pos, Blocks.WATER.defaultBlockState(), Block.UPDATE_CLIENTS);
                        }

                        // Gaps beside each new water block are filled with ground so the water is
                        // enclosed. Surface gaps get the top paint state and buried gaps the under
                        // state. Only neighbours in the current chunk are touched.
                        BlockPos[] neighbors = {pos.north(), pos.south(), pos.east(), pos.west()};
                        for (BlockPos n : neighbors) {
                            if ((n.getX() >> 4) == currentChunkX && (n.getZ() >> 4) == currentChunkZ) {
                                BlockState ns = world.getBlockState(n);
                                if (!ns.isSolidRender() && ns.getFluidState().isEmpty() && !ns.is(Blocks.ICE)) {
                                    BlockState patch = world.isEmptyBlock(n.above()) ? topSolidState : underSolidState;
                                    world.setBlock(n, patch, Block.UPDATE_CLIENTS);
                                }
                            }
                        }

                        // Biomes are stored per 4 by 4 by 4 cell inside a 16-block section, so
                        // local coordinates are masked to 0 to 15 and shifted right by 2. For
                        // example y 100 gives (100 & 15) >> 2 = 1.
                        ChunkAccess chunk = world.getChunk(pos);
                        int sectionIndex = chunk.getSectionIndex(y);
                        if (sectionIndex >= 0 && sectionIndex < chunk.getSections().length) {
                            LevelChunkSection section = chunk.getSection(sectionIndex);
                            

                            if (section.getBiomes() instanceof PalettedContainer<?> rawContainer) {
                                @SuppressWarnings("unchecked")
                                PalettedContainer<Holder<Biome>> biomes = (PalettedContainer<Holder<Biome>>) rawContainer;
                                biomes.set((globalX & 15) >> 2, (y & 15) >> 2, (globalZ & 15) >> 2, targetWaterBiome);
                            }
                        }
                    }

                    BlockPos bedPos = new BlockPos(globalX, targetSurfaceY - 1, globalZ);
                    BlockState bedState = getLakePaintState(columnDepth, globalX, globalZ, targetSurfaceY);
                    // In badlands a bed that is already solid is left as it is; elsewhere the bed
                    // is always replaced.
                    if (!isBadlands || !world.getBlockState(bedPos).isSolidRender()) {
                        world.setBlock(bedPos, bedState, Block.UPDATE_CLIENTS);
                    }

                    if (temp >= 0.2F) {
                        // At temperature 0.4 or above, shallow columns may get a lily pad on the
                        // surface. If that test fails, including a failed 5 percent roll, columns
                        // 2 to 6 deep may still get seagrass, which replaces the bowl water block
                        // at 25 percent.
                        if (temp >= 0.4F && columnDepth <= 2 && world.getRandom().nextFloat() < 0.05F) {
                            world.setBlock(new BlockPos(globalX, lake.waterLevel + 1, globalZ), Blocks.LILY_PAD.defaultBlockState(), Block.UPDATE_CLIENTS);
                        } else if (columnDepth >= 2 && columnDepth <= 6 && world.getRandom().nextFloat() < 0.25F) {
                            world.setBlock(new BlockPos(globalX, targetSurfaceY, globalZ), Blocks.SEAGRASS.defaultBlockState(), Block.UPDATE_CLIENTS);
                        }
                    }

                    int consecutiveSolid = 0;
                    int maxSealDepth = 20;

                    // Walks down from the bed through up to 20 blocks, replacing air-like, log and
                    // leaf blocks with stone (30 percent) or dirt, except in badlands. It stops
                    // after three solid or fluid blocks in a row, and any weak block resets that
                    // count.
                    for (int dy = 1; dy <= maxSealDepth; dy++) {
                        BlockPos sealPos = new BlockPos(globalX, targetSurfaceY - dy, globalZ);
                        BlockState s = world.getBlockState(sealPos);

                        boolean isWeak = (!s.isSolidRender() && s.getFluidState().isEmpty()) || s.is(BlockTags.LOGS) || s.is(BlockTags.LEAVES);
                        
                        if (isWeak) {
                            if (!isBadlands) {
                                BlockState patch = world.getRandom().nextFloat() < 0.3F ? Blocks.STONE.defaultBlockState() : Blocks.DIRT.defaultBlockState();
                                world.setBlock(sealPos, patch, Block.UPDATE_CLIENTS);
                            }
                            consecutiveSolid = 0;
                        } else {
                            consecutiveSolid++;
                            if (consecutiveSolid >= 3) break;
                        }
                    }
                    
                } else {
                    // Columns beyond the transition band are skipped entirely, including the final
                    // grass pass.
                    if (dist > dynamicRadius + localBlendDistance) continue;

                    // rimWidth is 2 when blendFactor is 0 and 0 when it is 1, giving low terrain a
                    // flat lip at water level.
                    double rimWidth = 2.0 * (1.0 - blendFactor);
                    double excess = dist - dynamicRadius;
                    int targetSurfaceY;

                    if (excess <= rimWidth) {
                        targetSurfaceY = lake.waterLevel;
                    } else {
                        // falloffBlend is 0 at the lip's outer edge and 1 at dynamicRadius plus
                        // localBlendDistance, so the surface height moves from waterLevel back to
                        // the original terrain height across the band.
                        double falloffBlend = (excess - rimWidth) / (localBlendDistance - rimWidth);
                        double falloffFraction = SDFUtils.smoothstep(0.0, 1.0, falloffBlend);
                        targetSurfaceY = (int) Math.round((lake.waterLevel * (1.0 - falloffFraction)) + (rawTerrainY * falloffFraction));
                    }

                    int clearFrom = Math.max(rawTerrainY, actualSurfaceY) + 15;
                    // Everything above the new surface is removed except trees and snow on them,
                    // which cuts down terrain higher than the target.
                    for (int y = clearFrom; y > targetSurfaceY; y--) {
                        BlockPos p = new BlockPos(globalX, y, globalZ);
                        BlockState state = world.getBlockState(p);
                        
                        if (!state.is(BlockTags.LOGS) && !state.is(BlockTags.LEAVES)) {
                            if (state.is(Blocks.SNOW)) {
                                BlockState below = world.getBlockState(p.below());
                                if (below.is(BlockTags.LOGS) || below.is(BlockTags.LEAVES)) continue;
                            }
                            world.setBlock(p, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
                        }
                    }

                    // Columns whose surface is already water or ice are not repainted. The
                    // surface height is the first free y, so the top block lies one below it.
                    boolean shouldPaint = (targetSurfaceY != originalSolidY);
                    BlockState actualSurfaceState = world.getBlockState(new BlockPos(globalX, actualSurfaceY - 1, globalZ));
                    
                    if (actualSurfaceState.is(Blocks.WATER) || actualSurfaceState.is(Blocks.ICE)) {
                        shouldPaint = false;
                    }
                    

                    BlockState paint0 = topSolidState;
                    BlockState paint1 = underSolidState;
                    BlockState paint2 = deepSolidState;

                    if (shouldPaint) {
                        // Deep in the band, where more than 2 blocks were cut away, the new top
                        // shows stone instead of the old top block. Paint never replaces fluids,
                        // so nearby water stays in place.
                        if ((excess / localBlendDistance) > 0.8 && actualSurfaceY > targetSurfaceY + 2) {
                            paint0 = Blocks.STONE.defaultBlockState();
                        }

                        BlockPos pos0 = new BlockPos(globalX, targetSurfaceY, globalZ);
                        if (world.getFluidState(pos0).isEmpty()) {
                            world.setBlock(pos0, paint0, Block.UPDATE_CLIENTS);
                        }

                        BlockPos pos1 = new BlockPos(globalX, targetSurfaceY - 1, globalZ);
                        if (world.getFluidState(pos1).isEmpty()) {
                            world.setBlock(pos1, paint1, Block.UPDATE_CLIENTS);
                        }

                        BlockPos pos2 = new BlockPos(globalX, targetSurfaceY - 2, globalZ);
                        if (world.getFluidState(pos2).isEmpty()) {
                            world.setBlock(pos2, paint2, Block.UPDATE_CLIENTS);
                        }
                    }

                    // The backfill reaches 5 blocks below the old ground when the surface was
                    // raised. For example a target of 105 over old ground at 98 gives shellDepth
                    // 12 and fills empty blocks from 102 down to 93 with the deep state. Existing
                    // solid or fluid blocks are kept.
                    int shellDepth = Math.max(8, targetSurfaceY - originalSolidY + 5);
                    for (int dy = 3; dy <= shellDepth; dy++) {
                        int sealY = targetSurfaceY - dy;
                        if (sealY < (originalSolidY - 5)) continue;

                        BlockPos sealPos = new BlockPos(globalX, sealY, globalZ);
                        BlockState existing = world.getBlockState(sealPos);
                        if (existing.isSolidRender() || !existing.getFluidState().isEmpty()) continue;

                        world.setBlock(sealPos, deepSolidState, Block.UPDATE_CLIENTS);
                    }

                    // Snow that was on the original column is put back on top, except where the
                    // surface was lowered below water level.
                    if (hadSnow && targetSurfaceY >= lake.waterLevel) {
                        world.setBlock(new BlockPos(globalX, targetSurfaceY + 1, globalZ), Blocks.SNOW.defaultBlockState(), Block.UPDATE_CLIENTS);
                    }
                }

                // =========================================================================
                // FINAL PASS: turn exposed top dirt into grass, or snow block in cold biomes
                // =========================================================================
                BlockPos topPos = null;
                // Starts at the same height the clearing used and skips air, tree blocks and snow
                // layers. Inside the lake the first block found is water, ice or a lily pad, so
                // only transition columns with exposed dirt change here.
                int y = Math.max(rawTerrainY, actualSurfaceY) + 15;
                while (y >= lake.waterLevel) {
                    BlockPos p = new BlockPos(globalX, y, globalZ);
                    BlockState state = world.getBlockState(p);
                    if (!state.isAir() && 
                        !state.is(BlockTags.LEAVES) && 
                        !state.is(BlockTags.LOGS) &&
                        !state.is(Blocks.SNOW)) {
                        if (!state.is(Blocks.WATER) && 
                            !state.is(Blocks.ICE)) {
                            topPos = p;
                        }
                        break;
                    }
                    y--;
                }
                
                if (topPos != null) {
                    BlockState state = world.getBlockState(topPos);
                    if (state.is(Blocks.DIRT)) {
                        // Temperature is read at the top block, not at water level, so it can
                        // differ from the value used for the lake itself.
                        float localTemp = world.getBiome(topPos).value().getBaseTemperature();
                        BlockState newState = localTemp < 0.2F 
                            ? Blocks.SNOW_BLOCK.defaultBlockState() 
                            : Blocks.GRASS_BLOCK.defaultBlockState();
                        world.setBlock(topPos, newState, Block.UPDATE_CLIENTS);
                    }
                }
            }
        }
    }

    /**
     * Picks a bed block from water depth and a fixed noise of x and z, so a column always gets the
     * same material for the same depth.
     */
    private static BlockState getLakePaintState(int depth, int x, int z, int targetSurfaceY) {
        double noise = Math.sin(x * 0.137 + z * 0.083) + 
                       Math.cos(x * 0.091 - z * 0.173) + 
                       Math.sin(x * 0.231 + z * 0.211) + 
                       Math.cos(x * 0.043 - z * 0.057);
        // The four sinusoids sum to between -4 and 4; shifting by 3 and dividing by 6 maps -3 to 0
        // and 3 to 1, and the clamp holds the tails at those ends. For example noise 0 gives roll
        // 0.5, which yields sand at depth 2, clay at depth 5 and stone at depth 10.
        float roll = (float) ((noise + 3.0) / 6.0);
        roll = Math.max(0.0f, Math.min(1.0f, roll));

        // --- Tier 1: Shallow zone (depth up to 2) — sand/gravel shoreline ---
        if (depth <= 2) {
            return roll < 0.6F ? Blocks.SAND.defaultBlockState() : Blocks.GRAVEL.defaultBlockState();
        }
        // --- Tier 2: Mid zone (depth 3-6) — gravel/clay transition ---
        else if (depth <= 6) {
            if (roll < 0.4F) return Blocks.GRAVEL.defaultBlockState();
            if (roll < 0.8F) return Blocks.CLAY.defaultBlockState();
            return Blocks.STONE.defaultBlockState();
        }
        // --- Tier 3: Deep zone (depth 7-12) — stone/clay mix ---
        else if (depth <= 12) {
            if (roll < 0.3F) return Blocks.CLAY.defaultBlockState();
            return Blocks.STONE.defaultBlockState();
        }
        // --- Tier 4: Abyss (depth 13+) — deepslate below y=0, stone above ---
        else {
            // Only depths of 13 or more can give deepslate, and only when the bowl block lies
            // below y 0.
            return targetSurfaceY < 0 ? Blocks.DEEPSLATE.defaultBlockState() : Blocks.STONE.defaultBlockState();
        }
    }
}
