// Stand-in for Minecraft (not the real game): the SavedData of a world by name, read from and
// written to the world's saved tags.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Map<String, CompoundTag> savedTags;
    private final HolderLookup.Provider registries = new HolderLookup.Provider() {
    };

    public DimensionDataStorage(Map<String, CompoundTag> savedTags) {
        this.savedTags = savedTags;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        return (T) cache.computeIfAbsent(name, key -> savedTags.containsKey(key)
                ? factory.deserializer().apply(savedTags.get(key), registries)
                : factory.constructor().get());
    }

    public void save() {
        cache.forEach((name, data) -> {
            savedTags.put(name, data.save(new CompoundTag(), registries));
            data.setDirty(false);
        });
    }
}
