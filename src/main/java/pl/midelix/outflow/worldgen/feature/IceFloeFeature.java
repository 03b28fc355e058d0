/*
 * Adapts IceFloePhase to the feature API: place reads the level and origin from the context and
 * calls IceFloePhase.apply with the level, the coordinates of the chunk that holds the origin and
 * the world seed. It then reports success whatever was changed.
 */
package pl.midelix.outflow.worldgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * Cracks the lake ice of the chunk being decorated into floes; see IceFloePhase.
 */
public class IceFloeFeature extends Feature<NoneFeatureConfiguration> {

    public IceFloeFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel world = context.level();
        BlockPos origin = context.origin();
        // Shifting right by 4 floors a block coordinate to its chunk index, negatives included:
        // block x 17 gives chunk 1, and block x -1 gives chunk -1.
        IceFloePhase.apply(world, origin.getX() >> 4, origin.getZ() >> 4, world.getSeed());
        return true;
    }
}
