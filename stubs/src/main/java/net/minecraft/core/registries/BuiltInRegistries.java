// Stand-in for Minecraft's BuiltInRegistries: the feature types, which the mod registers into.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.level.levelgen.feature.Feature;

public final class BuiltInRegistries {
    private BuiltInRegistries() {}

    public static final Registry<Feature<?>> FEATURE = new Registry<>(Registries.FEATURE);
}
