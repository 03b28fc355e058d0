// Stand-in for Fabric API's BiomeModifications: records what it is given; host.Launcher applies it to a world's biomes.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class BiomeModifications {
    private BiomeModifications() {}

    /** Every modification given so far, in the order given. */
    public static final List<BiomeModification.Entry> ENTRIES = new ArrayList<>();

    public static void addFeature(Predicate<BiomeSelectionContext> selector, GenerationStep.Decoration step, ResourceKey<PlacedFeature> feature) {
        create(feature.location()).add(ModificationPhase.ADDITIONS, selector,
                context -> context.getGenerationSettings().addFeature(step, feature));
    }

    public static BiomeModification create(Identifier id) {
        return new BiomeModification(id);
    }
}
