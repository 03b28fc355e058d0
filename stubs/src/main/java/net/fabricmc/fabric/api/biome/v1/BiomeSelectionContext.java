// Stand-in for Fabric API's BiomeSelectionContext: the biome a selector is asked about.
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;

/**
 * @param foundInOverworld whether the overworld's biome source can produce the biome
 */
public record BiomeSelectionContext(Holder<Biome> biome, boolean foundInOverworld) {
}
