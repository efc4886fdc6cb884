package com.example.aura_cheese;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Stores persistent information about aura cheeses in the world save.
 * This data persists across server restarts and includes:
 * - Aura level and attributes
 * - Aura block counts
 * <p>
 * Also manages plot assignment for the private world system.
 */
public class AuraSavedData extends SavedData {
    
    /**
     * This is the key under which the overworld data storage saves this data.
     */
    private static final String DATA_NAME = "aura_cheese_data";
    /**
     * Records are keyed by player UUID. With a HashMap, their order in the saved list is not
     * fixed.
     */
    private final Map<UUID, AuraPlayerData> players = new HashMap<>();
    /**
     * Only ensurePlot and load change this value, and ensurePlot only increments it, so plot ids
     * are never handed out twice.
     */
    private int nextPlotId = 0; // For assigning plot positions in a grid

    /**
     * Get or create the AuraSavedData for the server.
     */
    public static AuraSavedData get(MinecraftServer server) {
        // Stored in the overworld's data storage
        return server.overworld().getDataStorage().computeIfAbsent(
            new Factory<>(
                AuraSavedData::new,
                AuraSavedData::load
            ),
            DATA_NAME
        );
    }

    /**
     * Get or create player data for a UUID.
     */
    public AuraPlayerData getOrCreatePlayer(UUID playerUUID) {
        // A new record marks the data dirty so it is saved even if nothing else changes.
        AuraPlayerData data = players.get(playerUUID);
        if (data == null) {
            data = new AuraPlayerData();
            players.put(playerUUID, data);
            setDirty();
        }
        return data;
    }

    /**
     * Get or create player data for a player instance.
     */
    public AuraPlayerData getOrCreatePlayer(ServerPlayer player) {
        return getOrCreatePlayer(player.getUUID());
    }

    /**
     * Check if player data exists.
     */
    public boolean hasPlayer(UUID playerUUID) {
        return players.containsKey(playerUUID);
    }

    /**
     * Unlike getOrCreatePlayer, this returns null for unknown players and creates nothing.
     */
    public AuraPlayerData getPlayer(UUID playerUUID) {
        return players.get(playerUUID);
    }

    public int getPlayerCount() {
        return players.size();
    }

    /**
     * Ensure player has a plot assigned.
     * If not, assigns the next available plot ID.
     */
    public int ensurePlot(UUID playerUUID) {
        AuraPlayerData data = getOrCreatePlayer(playerUUID);
        if (data.hasPlot()) {
            return data.getPlotId();
        }
        // Assign new plot
        int plotId = nextPlotId++;
        data.setPlotId(plotId);
        // A new assignment starts with the plot not yet built. Elsewhere it is set to true once
        // the plot is built.
        data.setPlotCreated(false);
        setDirty();
        return plotId;
    }

    /**
     * Ensure player has a plot assigned (ServerPlayer overload).
     */
    public int ensurePlot(ServerPlayer player) {
        return ensurePlot(player.getUUID());
    }

    /**
     * Get the next plot ID.
     */
    public int getNextPlotId() {
        return nextPlotId;
    }

    public void setPlotCreated(UUID playerUUID, boolean created) {
        AuraPlayerData data = getOrCreatePlayer(playerUUID);
        data.setPlotCreated(created);
        setDirty();
    }

    public void setAuraLevel(UUID playerUUID, int level) {
        AuraPlayerData data = getOrCreatePlayer(playerUUID);
        data.setAuraLevel(level);
        setDirty();
    }

    public void setAura(UUID playerUUID, float aura) {
        AuraPlayerData data = getOrCreatePlayer(playerUUID);
        data.setAura(aura);
        setDirty();
    }

    public void refillAura(UUID playerUUID) {
        AuraPlayerData data = getOrCreatePlayer(playerUUID);
        data.refillAura();
        setDirty();
    }

    public void setAuraColor(UUID playerUUID, int color) {
        AuraPlayerData data = getOrCreatePlayer(playerUUID);
        data.setAuraColor(color);
        setDirty();
    }

    public void setAuraEye(UUID playerUUID, int eye) {
        AuraPlayerData data = getOrCreatePlayer(playerUUID);
        data.setAuraEye(eye);
        setDirty();
    }

    public void setSwordAuraActive(UUID playerUUID, boolean active) {
        AuraPlayerData data = getOrCreatePlayer(playerUUID);
        data.setSwordAuraActive(active);
        setDirty();
    }

    public void setArmsAuraActive(UUID playerUUID, boolean active) {
        AuraPlayerData data = getOrCreatePlayer(playerUUID);
        data.setArmsAuraActive(active);
        setDirty();
    }

    public void setChestAuraActive(UUID playerUUID, boolean active) {
        AuraPlayerData data = getOrCreatePlayer(playerUUID);
        data.setChestAuraActive(active);
        setDirty();
    }

    public void setLegsAuraActive(UUID playerUUID, boolean active) {
        AuraPlayerData data = getOrCreatePlayer(playerUUID);
        data.setLegsAuraActive(active);
        setDirty();
    }

    /**
     * Set the sword blocks count for a player.
     */
    public void setSwordBlocks(UUID playerUUID, int count) {
        AuraPlayerData data = getOrCreatePlayer(playerUUID);
        data.setSwordBlocks(count);
        setDirty();
    }

    /**
     * Set the arm blocks count for a player.
     */
    public void setArmBlocks(UUID playerUUID, int count) {
        AuraPlayerData data = getOrCreatePlayer(playerUUID);
        data.setArmBlocks(count);
        setDirty();
    }

    /**
     * Set the body blocks count for a player.
     */
    public void setBodyBlocks(UUID playerUUID, int count) {
        AuraPlayerData data = getOrCreatePlayer(playerUUID);
        data.setBodyBlocks(count);
        setDirty();
    }

    /**
     * Set the leg blocks count for a player.
     */
    public void setLegBlocks(UUID playerUUID, int count) {
        AuraPlayerData data = getOrCreatePlayer(playerUUID);
        data.setLegBlocks(count);
        setDirty();
    }

    /**
     * Try to add a sword block. Returns true if allowed.
     */
    public boolean tryAddSwordBlock(UUID playerUUID) {
        AuraPlayerData data = getOrCreatePlayer(playerUUID);
        // A refused add changes nothing and leaves the data clean.
        if (!data.canAddBlock()) return false;
        data.setSwordBlocks(data.getSwordBlocks() + 1);
        setDirty();
        return true;
    }

    /**
     * Try to add an arm block. Returns true if allowed.
     */
    public boolean tryAddArmBlock(UUID playerUUID) {
        AuraPlayerData data = getOrCreatePlayer(playerUUID);
        if (!data.canAddBlock()) return false;
        data.setArmBlocks(data.getArmBlocks() + 1);
        setDirty();
        return true;
    }

    /**
     * Try to add a body block. Returns true if allowed.
     */
    public boolean tryAddBodyBlock(UUID playerUUID) {
        AuraPlayerData data = getOrCreatePlayer(playerUUID);
        if (!data.canAddBlock()) return false;
        data.setBodyBlocks(data.getBodyBlocks() + 1);
        setDirty();
        return true;
    }

    /**
     * Try to add a leg block. Returns true if allowed.
     */
    public boolean tryAddLegBlock(UUID playerUUID) {
        AuraPlayerData data = getOrCreatePlayer(playerUUID);
        if (!data.canAddBlock()) return false;
        data.setLegBlocks(data.getLegBlocks() + 1);
        setDirty();
        return true;
    }

    /**
     * Remove a sword block count.
     */
    public void removeSwordBlock(UUID playerUUID) {
        AuraPlayerData data = getOrCreatePlayer(playerUUID);
        // The count is clamped so removing from zero leaves it at zero.
        data.setSwordBlocks(Math.max(0, data.getSwordBlocks() - 1));
        setDirty();
    }

    /**
     * Remove an arm block count.
     */
    public void removeArmBlock(UUID playerUUID) {
        AuraPlayerData data = getOrCreatePlayer(playerUUID);
        data.setArmBlocks(Math.max(0, data.getArmBlocks() - 1));
        setDirty();
    }

    /**
     * Remove a body block count.
     */
    public void removeBodyBlock(UUID playerUUID) {
        AuraPlayerData data = getOrCreatePlayer(playerUUID);
        data.setBodyBlocks(Math.max(0, data.getBodyBlocks() - 1));
        setDirty();
    }

    /**
     * Remove a leg block count.
     */
    public void removeLegBlock(UUID playerUUID) {
        AuraPlayerData data = getOrCreatePlayer(playerUUID);
        data.setLegBlocks(Math.max(0, data.getLegBlocks() - 1));
        setDirty();
    }

    /**
     * UUIDs are stored as strings and read back with UUID.fromString in load.
     */
    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        // Save next plot ID
        tag.putInt("NextPlotId", nextPlotId);
        
        ListTag playerList = new ListTag();
        for (Map.Entry<UUID, AuraPlayerData> entry : players.entrySet()) {
            CompoundTag playerTag = new CompoundTag();
            playerTag.putString("UUID", entry.getKey().toString());
            playerTag.put("Data", entry.getValue().save());
            playerList.add(playerTag);
        }
        tag.put("Players", playerList);
        return tag;
    }

    public static AuraSavedData load(CompoundTag tag, HolderLookup.Provider registries) {
        AuraSavedData data = new AuraSavedData();
        
        // Load next plot ID
        if (tag.contains("NextPlotId")) {
            // Without the key, nextPlotId stays 0.
            data.nextPlotId = tag.getInt("NextPlotId");
        }
        
        if (tag.contains("Players")) {
            // TAG_COMPOUND keeps only compound elements. A list of any other element type reads
            // as empty.
            ListTag playerList = tag.getList("Players", Tag.TAG_COMPOUND);
            for (int i = 0; i < playerList.size(); i++) {
                CompoundTag playerTag = playerList.getCompound(i);
                // Entries without a UUID are skipped silently.
                if (playerTag.contains("UUID")) {
                    try {
                        // Any IllegalArgumentException in this block, whether from a malformed
                        // UUID or from AuraPlayerData.load, drops only that entry and loading
                        // continues.
                        UUID uuid = UUID.fromString(playerTag.getString("UUID"));
                        CompoundTag playerDataTag = playerTag.getCompound("Data");
                        AuraPlayerData playerData = AuraPlayerData.load(playerDataTag);
                        // If two entries share a UUID, the later one replaces the earlier.
                        data.players.put(uuid, playerData);
                    } catch (IllegalArgumentException ignored) {
                        // Invalid UUID string, skip this entry
                    }
                }
            }
        }
        return data;
    }
}
