// Stand-in for Fabric API's BiomeModification: adds each (phase, selector, modifier) to BiomeModifications.ENTRIES.
package net.fabricmc.fabric.api.biome.v1;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.resources.Identifier;

public record BiomeModification(Identifier id) {

    public record Entry(ModificationPhase phase, Predicate<BiomeSelectionContext> selector, Consumer<BiomeModificationContext> modifier) {}

    public BiomeModification add(ModificationPhase phase, Predicate<BiomeSelectionContext> selector, Consumer<BiomeModificationContext> modifier) {
        // The id is not stored with the entry, unlike Fabric API, which registers each modifier
        // under its id.
        BiomeModifications.ENTRIES.add(new Entry(phase, selector, modifier));
        return this;
    }
}
