// Stand-in for Minecraft's Biomes: the overworld biomes here, with the game's temperatures and tags.
package net.minecraft.world.level.biome;

import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.levelgen.GenerationStep;

public final class Biomes {
    private Biomes() {}

    public static final ResourceKey<Biome> PLAINS = key("plains");
    public static final ResourceKey<Biome> SNOWY_PLAINS = key("snowy_plains");
    public static final ResourceKey<Biome> SNOWY_SLOPES = key("snowy_slopes");
    public static final ResourceKey<Biome> BADLANDS = key("badlands");
    public static final ResourceKey<Biome> RIVER = key("river");
    public static final ResourceKey<Biome> OCEAN = key("ocean");
    public static final ResourceKey<Biome> FROZEN_OCEAN = key("frozen_ocean");
    public static final ResourceKey<Biome> LUKEWARM_OCEAN = key("lukewarm_ocean");

    private static ResourceKey<Biome> key(String path) {
        return ResourceKey.create(Registries.BIOME, Identifier.withDefaultNamespace(path));
    }

    /** A new biome registry for one world; each biome starts with minecraft:spring_water at FLUID_SPRINGS. */
    public static Registry<Biome> bootstrap() {
        Registry<Biome> registry = new Registry<>(Registries.BIOME);
        register(registry, PLAINS, 0.8F, Set.of());
        register(registry, SNOWY_PLAINS, 0.0F, Set.of());
        register(registry, SNOWY_SLOPES, -0.3F, Set.of(BiomeTags.IS_MOUNTAIN));
        register(registry, BADLANDS, 2.0F, Set.of(BiomeTags.IS_BADLANDS));
        register(registry, RIVER, 0.5F, Set.of(BiomeTags.IS_RIVER));
        // The three oceans get no tag here, though the game puts ocean, frozen_ocean and
        // lukewarm_ocean in its minecraft:is_ocean biome tag.
        register(registry, OCEAN, 0.5F, Set.of());
        register(registry, FROZEN_OCEAN, 0.0F, Set.of());
        register(registry, LUKEWARM_OCEAN, 0.5F, Set.of());
        return registry;
    }

    private static void register(Registry<Biome> registry, ResourceKey<Biome> key, float temperature, Set<TagKey<Biome>> tags) {
        Biome biome = new Biome(temperature);
        biome.getGenerationSettings().get(GenerationStep.Decoration.FLUID_SPRINGS)
                .add(ResourceKey.create(Registries.PLACED_FEATURE, Identifier.withDefaultNamespace("spring_water")));
        registry.register(key.location(), biome, tags);
    }
}
