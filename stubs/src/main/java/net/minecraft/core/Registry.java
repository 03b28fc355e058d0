// Stand-in for Minecraft's Registry: ids to holders, in the order registered.
package net.minecraft.core;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, Holder<T>> entries = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    /** Rejects an id that is already there. */
    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        registry.register(id, value, Set.of());
        return value;
    }

    public Holder<T> register(Identifier id, T value, Set<TagKey<T>> tags) {
        if (entries.containsKey(id)) {
            throw new IllegalStateException("Duplicate id " + id + " in registry " + key.location());
        }
        Holder<T> holder = new Holder<>(ResourceKey.create(key, id), value, tags);
        entries.put(id, holder);
        return holder;
    }

    public Holder<T> getOrThrow(ResourceKey<T> entryKey) {
        Holder<T> holder = entries.get(entryKey.location());
        if (holder == null) {
            throw new IllegalStateException("Missing key in " + key.location() + ": " + entryKey.location());
        }
        return holder;
    }

    /** The value under id, or null. */
    public T getValue(Identifier id) {
        Holder<T> holder = entries.get(id);
        return holder == null ? null : holder.value();
    }

    /**
     * Minecraft's listElements returns a Stream. This stub returns the map's live values view, in
     * registration order.
     */
    public Collection<Holder<T>> listElements() {
        return entries.values();
    }
}
