// Stand-in for Fabric API's BiomeModificationContext: edits one biome's generation settings.
package net.fabricmc.fabric.api.biome.v1;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public record BiomeModificationContext(Biome biome) {

    public GenerationSettingsContext getGenerationSettings() {
        return new GenerationSettingsContext(biome);
    }

    public record GenerationSettingsContext(Biome biome) {
        public void addFeature(GenerationStep.Decoration step, ResourceKey<PlacedFeature> feature) {
            List<ResourceKey<PlacedFeature>> features = biome.getGenerationSettings().get(step);
            if (!features.contains(feature)) {
                features.add(feature);
            }
        }

        public boolean removeFeature(GenerationStep.Decoration step, ResourceKey<PlacedFeature> feature) {
            return biome.getGenerationSettings().get(step).remove(feature);
        }
    }
}
