/*
 * Registers three feature types, adds their placed forms to every overworld biome, and removes the
 * vanilla water spring from mountain biomes. Feature objects are created in static fields and
 * registered under the mod namespace. The configured and placed keys only name entries; nothing
 * here builds the definitions they point to. registerAll runs once at startup, registering the
 * features before queuing the biome changes that refer to them.
 */
package pl.midelix.outflow.registry;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.biome.v1.ModificationPhase;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

import pl.midelix.outflow.Outflow;
import pl.midelix.outflow.worldgen.feature.AlpineTarnFeature;
import pl.midelix.outflow.worldgen.feature.CliffFaceFeature;
import pl.midelix.outflow.worldgen.feature.IceFloeFeature;

public class OutflowWorldGen {

    // --- ALPEJSKIE JEZIORKA (TARN) ---
    public static final Feature<NoneFeatureConfiguration> ALPINE_TARN_FEATURE = 
            new AlpineTarnFeature(NoneFeatureConfiguration.CODEC);

    /**
     * The configured key and the placed key share the path alpine_tarn, but they belong to
     * separate registries, so the same id does not clash.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> ALPINE_TARN_CONFIGURED =
            ResourceKey.create(Registries.CONFIGURED_FEATURE, id("alpine_tarn"));

    public static final ResourceKey<PlacedFeature> ALPINE_TARN_PLACED =
            ResourceKey.create(Registries.PLACED_FEATURE, id("alpine_tarn"));

    // --- PROCEDURALNE ELEMENTY OTOCZENIA ---
    public static final Feature<NoneFeatureConfiguration> CLIFF_FACE_FEATURE = 
            new CliffFaceFeature(NoneFeatureConfiguration.CODEC);

    public static final ResourceKey<ConfiguredFeature<?, ?>> CLIFF_FACE_CONFIGURED =
            ResourceKey.create(Registries.CONFIGURED_FEATURE, id("cliff_face"));

    public static final ResourceKey<PlacedFeature> CLIFF_FACE_PLACED =
            ResourceKey.create(Registries.PLACED_FEATURE, id("cliff_face"));

    /**
     * Created once at class load; this one instance is both registered and used by generation.
     */
    public static final Feature<NoneFeatureConfiguration> ICE_FLOE_FEATURE = 
            new IceFloeFeature(NoneFeatureConfiguration.CODEC);

    public static final ResourceKey<ConfiguredFeature<?, ?>> ICE_FLOE_CONFIGURED =
            ResourceKey.create(Registries.CONFIGURED_FEATURE, id("ice_floe"));

    public static final ResourceKey<PlacedFeature> ICE_FLOE_PLACED =
            ResourceKey.create(Registries.PLACED_FEATURE, id("ice_floe"));

    /**
     * Called from Outflow.onInitialize. It registers the feature types first and then queues the
     * biome modifications.
     */
    public static void registerAll() {
        Outflow.LOGGER.info("[Outflow] Rejestrowanie elementów WorldGen...");

        // Rejestracja feature'ów w rejestrze gry
        registerFeatures();
        
        // Dodanie feature'ów do biomów
        registerBiomeModifications();
    }

    /**
     * Feature ids match the paths of the keys above, so alpine_tarn becomes outflow:alpine_tarn in
     * the feature registry.
     */
    private static void registerFeatures() {
        Registry.register(BuiltInRegistries.FEATURE, id("alpine_tarn"), ALPINE_TARN_FEATURE);
        Registry.register(BuiltInRegistries.FEATURE, id("cliff_face"), CLIFF_FACE_FEATURE);
        Registry.register(BuiltInRegistries.FEATURE, id("ice_floe"), ICE_FLOE_FEATURE);
    }

    /**
     * All three additions target every overworld biome. Tarns go in the LAKES step, while cliff
     * faces and ice floes share LOCAL_MODIFICATIONS.
     */
    private static void registerBiomeModifications() {
        // 1. Tarny Alpine znajdują swoje miejsce w fazie LAKES
        BiomeModifications.addFeature(
                BiomeSelectors.foundInOverworld(),
                GenerationStep.Decoration.LAKES,
                ALPINE_TARN_PLACED
        );

        // 2. Elementy skał i lodu lokujemy w etapie LOCAL_MODIFICATIONS
        BiomeModifications.addFeature(
                BiomeSelectors.foundInOverworld(),
                GenerationStep.Decoration.LOCAL_MODIFICATIONS,
                CLIFF_FACE_PLACED
        );
        BiomeModifications.addFeature(
                BiomeSelectors.foundInOverworld(),
                GenerationStep.Decoration.LOCAL_MODIFICATIONS,
                ICE_FLOE_PLACED
        );

        // 3. Usunięcie waniliowych źródełek wody tylko z biomów górskich
        BiomeModifications.create(id("remove_springs"))
                .add(ModificationPhase.REPLACEMENTS,
                        BiomeSelectors.tag(BiomeTags.IS_MOUNTAIN),
                        context -> {
                            // Ręcznie konstruujemy klucz PlacedFeature waniliowych źródełek
                            ResourceKey<PlacedFeature> springWaterKey = 
                                    ResourceKey.create(
                                            Registries.PLACED_FEATURE,
                                            Identifier.fromNamespaceAndPath("minecraft", "spring_water")
                                    );
                            
                            // Applies only to biomes tagged as mountains, during the REPLACEMENTS
                            // phase. The key uses the vanilla namespace because spring_water is a
                            // vanilla placed feature, and the removal looks in FLUID_SPRINGS, the
                            // step that holds it.
                            context.getGenerationSettings().removeFeature(
                                    GenerationStep.Decoration.FLUID_SPRINGS,
                                    springWaterKey
                            );
                        });
    }

    /**
     * For example, id("ice_floe") gives outflow:ice_floe.
     */
    public static Identifier id(String path) {
        // All of the mod's keys and registrations go through this method, so they share the
        // outflow namespace.
        return Identifier.fromNamespaceAndPath(Outflow.MOD_ID, path);
    }
}
