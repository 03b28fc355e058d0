// Stand-in for Minecraft's ChunkGenerator: its biome source, base heights, and the decoration of a chunk
// with the placed features its biomes name, read from the data files on the class path.
package net.minecraft.world.level.chunk;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public abstract class ChunkGenerator {
    private static final Map<Identifier, Optional<PlacedFeature>> PLACED_FEATURES = new ConcurrentHashMap<>();

    private final BiomeSource biomeSource;

    protected ChunkGenerator(BiomeSource biomeSource) {
        this.biomeSource = biomeSource;
    }

    public BiomeSource getBiomeSource() {
        return biomeSource;
    }

    /** One above the generator's own surface at x, z (water counts as not air). */
    public abstract int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState randomState);

    /**
     * Places each placed feature of the chunk's biomes once, step by step, at the chunk's lowest corner.
     * Placed features with no data file here (the game's own) are skipped.
     */
    public void applyBiomeDecoration(WorldGenLevel level, ChunkAccess chunk) {
        // Only this chunk's sections are read; the game also gathers the biomes of the eight
        // neighbouring chunks before choosing features.
        Set<Biome> biomes = new LinkedHashSet<>();
        for (LevelChunkSection section : chunk.getSections()) {
            for (int i = 0; i < 64; i++) {
                biomes.add(section.getBiomes().get(i & 3, i >> 4, (i >> 2) & 3).value());
            }
        }
        BlockPos origin = new BlockPos(chunk.getPos().getMinBlockX(), ChunkAccess.MIN_Y, chunk.getPos().getMinBlockZ());
        for (GenerationStep.Decoration step : GenerationStep.Decoration.values()) {
            Set<ResourceKey<PlacedFeature>> features = new LinkedHashSet<>();
            for (Biome biome : biomes) {
                features.addAll(biome.getGenerationSettings().get(step));
            }
            for (ResourceKey<PlacedFeature> feature : features) {
                // The game seeds a random for each feature from the decoration seed, the feature's
                // index and the step; no random is made here.
                PLACED_FEATURES.computeIfAbsent(feature.location(), ChunkGenerator::loadPlacedFeature)
                        .ifPresent(placed -> placed.place(level, this, origin));
            }
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Optional<PlacedFeature> loadPlacedFeature(Identifier id) {
        JsonObject placed = readData("placed_feature", id);
        if (placed == null) {
            return Optional.empty();
        }
        Identifier configuredId = Identifier.parse(placed.get("feature").getAsString());
        JsonObject configured = readData("configured_feature", configuredId);
        if (configured == null) {
            throw new IllegalStateException("Placed feature " + id + " names a missing configured feature " + configuredId);
        }
        Identifier type = Identifier.parse(configured.get("type").getAsString());
        Feature feature = BuiltInRegistries.FEATURE.getValue(type);
        if (feature == null) {
            throw new IllegalStateException("Configured feature " + configuredId + " names an unregistered feature " + type);
        }
        // The JSON's config and the placement modifiers are ignored: every feature gets
        // NoneFeatureConfiguration.INSTANCE and runs once at the origin, where the game decodes
        // the config with the feature's codec and applies the modifiers.
        return Optional.of(new PlacedFeature(new ConfiguredFeature(feature, NoneFeatureConfiguration.INSTANCE)));
    }

    /** data/<namespace>/worldgen/<folder>/<path>.json from the class path, or null. */
    private static JsonObject readData(String folder, Identifier id) {
        InputStream in = ChunkGenerator.class.getClassLoader()
                .getResourceAsStream("data/" + id.namespace() + "/worldgen/" + folder + "/" + id.path() + ".json");
        if (in == null) {
            return null;
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
