// Stand-in for Fabric API's ModificationPhase: the launcher applies biome modifications in this order.
package net.fabricmc.fabric.api.biome.v1;

public enum ModificationPhase {
    ADDITIONS,
    REPLACEMENTS
}
