/*
 * Adapts CliffFacePhase to the feature API: place finds the chunk that holds the context's origin
 * in the level being decorated and hands that whole chunk to CliffFacePhase.apply, so the origin
 * only picks the chunk.
 */
package pl.midelix.outflow.worldgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * Strips topsoil off the steep faces of the chunk being decorated; see CliffFacePhase.
 */
public class CliffFaceFeature extends Feature<NoneFeatureConfiguration> {

    public CliffFaceFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        CliffFacePhase.apply(context.level().getChunk(context.origin()));
        // Reports success whatever the phase changed.
        return true;
    }
}
