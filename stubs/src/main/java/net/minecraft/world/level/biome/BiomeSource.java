// Stand-in for Minecraft's overworld BiomeSource: picks a biome from the terrain height, the temperature and the river bands.
package net.minecraft.world.level.biome;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public class BiomeSource {
    private final Registry<Biome> biomes;

    public BiomeSource(Registry<Biome> biomes) {
        this.biomes = biomes;
    }

    /** Takes quart coordinates (block coordinates >> 2), as the game does. */
    public Holder<Biome> getNoiseBiome(int quartX, int quartY, int quartZ, Climate.Sampler sampler) {
        int x = (quartX << 2) + 2;
        int z = (quartZ << 2) + 2;
        int height = sampler.height(x, z);
        double temperature = sampler.temperature(x, z);
        ResourceKey<Biome> key;
        if (height < 62) {
            key = temperature < 0.3 ? Biomes.FROZEN_OCEAN : temperature > 0.7 ? Biomes.LUKEWARM_OCEAN : Biomes.OCEAN;
        } else if (sampler.river(x, z)) {
            key = Biomes.RIVER;
        } else if (height > 125) {
            key = Biomes.SNOWY_SLOPES;
        } else {
            key = temperature < 0.35 ? Biomes.SNOWY_PLAINS : temperature > 0.75 ? Biomes.BADLANDS : Biomes.PLAINS;
        }
        return biomes.getOrThrow(key);
    }

    /** Every biome this source can produce. */
    public List<Holder<Biome>> possibleBiomes() {
        return Stream.of(Biomes.PLAINS, Biomes.SNOWY_PLAINS, Biomes.SNOWY_SLOPES, Biomes.BADLANDS, Biomes.RIVER,
                Biomes.OCEAN, Biomes.FROZEN_OCEAN, Biomes.LUKEWARM_OCEAN).map(biomes::getOrThrow).toList();
    }
}
