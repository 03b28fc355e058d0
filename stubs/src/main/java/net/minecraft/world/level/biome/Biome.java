// Stand-in for Minecraft's Biome: its temperature and the placed features it decorates with, per step.
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class Biome {
    private final float baseTemperature;
    /**
     * Minecraft holds immutable holder sets per step. These are mutable lists of keys that are
     * edited in place.
     */
    private final Map<GenerationStep.Decoration, List<ResourceKey<PlacedFeature>>> generationSettings = new EnumMap<>(GenerationStep.Decoration.class);

    public Biome(float baseTemperature) {
        this.baseTemperature = baseTemperature;
        for (GenerationStep.Decoration step : GenerationStep.Decoration.values()) {
            generationSettings.put(step, new ArrayList<>());
        }
    }

    public float getBaseTemperature() {
        return baseTemperature;
    }

    public Map<GenerationStep.Decoration, List<ResourceKey<PlacedFeature>>> getGenerationSettings() {
        return generationSettings;
    }
}
