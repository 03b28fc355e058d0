/*
 * Starts a world through TestWorld, which runs the mod's entrypoints, then checks four things. It
 * checks that the three features are registered, and that each biome got the tarn in the lakes
 * step and the cliff-face and ice-floe features, in that order, in local modifications. It checks
 * that mountain biomes have no fluid springs while the others have exactly one. It checks that a
 * second registration throws.
 */
package pl.midelix.outflow.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;

import pl.midelix.outflow.TestWorld;

class OutflowWorldGenTest {

    @Test
    void loadingTheModRegistersTheFeaturesAndModifiesTheOverworldBiomes() throws Exception {
        ServerLevel level = TestWorld.start(1);

        for (String name : List.of("alpine_tarn", "cliff_face", "ice_floe")) {
            assertNotNull(BuiltInRegistries.FEATURE.getValue(OutflowWorldGen.id(name)), name);
        }
        for (Holder<Biome> biome : level.registryAccess().lookupOrThrow(Registries.BIOME).listElements()) {
            var settings = biome.value().getGenerationSettings();
            // The list must equal the tarn alone, so any other lake feature left in any biome
            // fails here.
            assertEquals(List.of(OutflowWorldGen.ALPINE_TARN_PLACED), settings.get(GenerationStep.Decoration.LAKES));
            assertEquals(List.of(OutflowWorldGen.CLIFF_FACE_PLACED, OutflowWorldGen.ICE_FLOE_PLACED),
                    settings.get(GenerationStep.Decoration.LOCAL_MODIFICATIONS));
            // The biome key is the failure message, naming the biome whose count is wrong.
            assertEquals(biome.is(BiomeTags.IS_MOUNTAIN) ? 0 : 1, settings.get(GenerationStep.Decoration.FLUID_SPRINGS).size(),
                    biome.key().toString());
        }
        // registerAll already ran when the mod loaded, so calling it again must throw
        // IllegalStateException.
        assertThrows(IllegalStateException.class, OutflowWorldGen::registerAll);
    }
}
