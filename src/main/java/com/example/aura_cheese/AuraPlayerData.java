/*
 * Holds one player's persistent aura state: level and aura amount, color and eye, which body parts
 * show aura, block counts per part, the inner-world plot, and progress counters. Setters clamp or
 * mask their input so stored values stay in range. load starts from the constructor defaults and
 * feeds each saved value back through those setters, so missing keys keep their defaults and
 * out-of-range saved values are corrected on load. save and load use the same fixed set of NBT
 * keys, and any field added to the class needs an entry in both. The number of blocks a player can
 * place is limited by the level through getMaxBlocks and canAddBlock.
 */
package com.example.aura_cheese;

import net.minecraft.nbt.CompoundTag;

public class AuraPlayerData {
    /*
     * =========================================================
     * VALORES BASE
     * =========================================================
     */

    public static final int DEFAULT_AURA_LEVEL = 1;
    /**
     * This equals MAX_AURA, so a new record starts with a full aura amount.
     */
    public static final float DEFAULT_AURA = 100.0F;
    /**
     * The color is a packed 0xRRGGBB value, matching the 24-bit mask applied in setAuraColor.
     */
    public static final int DEFAULT_AURA_COLOR = 0xA020F0;
    public static final int DEFAULT_AURA_EYE = 1;

    /**
     * setAuraLevel clamps to this, which also caps getMaxBlocks at 200.
     */
    public static final int MAX_AURA_LEVEL = 100;
    public static final float MAX_AURA = 100.0F;
    /**
     * setAuraEye keeps the eye inside 1..MAX_AURA_EYE.
     */
    public static final int MAX_AURA_EYE = 7;

    /*
     * =========================================================
     * ESTADO DEL AURA
     * =========================================================
     */

    private int auraLevel;
    /**
     * Kept within 0..MAX_AURA by setAura.
     */
    private float aura;
    /**
     * Only the low 24 bits are ever stored here.
     */
    private int auraColor;
    private int auraEye;

    /*
     * =========================================================
     * PARTES ACTIVAS
     * =========================================================
     */

    private boolean swordAuraActive;
    /**
     * These part flags are saved and loaded with the rest of the record and sent to the client in
     * the sync payload.
     */
    private boolean armsAuraActive;
    private boolean chestAuraActive;
    private boolean legsAuraActive;

    /*
     * =========================================================
     * CUBOS POR PARTE
     * =========================================================
     */

    private int swordBlocks;
    /**
     * The per-part counts are kept at 0 or above by their setters, and their sum is checked
     * against getMaxBlocks.
     */
    private int armBlocks;
    private int bodyBlocks;
    private int legBlocks;

    /*
     * =========================================================
     * MUNDO INTERNO / PROGRESO
     * =========================================================
     */

    private int plotId = -1;
    /**
     * Stored and saved separately from plotId.
     */
    private boolean plotCreated;

    private int auraExperience;
    private int soulShards;
    private int totalKills;

    /*
     * =========================================================
     * CREACION
     * =========================================================
     */

    public AuraPlayerData() {
        this.auraLevel = DEFAULT_AURA_LEVEL;
        this.aura = DEFAULT_AURA;
        this.auraColor = DEFAULT_AURA_COLOR;
        this.auraEye = DEFAULT_AURA_EYE;

        // A new record shows the sword aura and no other part.
        this.swordAuraActive = true;
        this.armsAuraActive = false;
        this.chestAuraActive = false;
        this.legsAuraActive = false;

        this.swordBlocks = 0;
        this.armBlocks = 0;
        this.bodyBlocks = 0;
        this.legBlocks = 0;

        this.plotId = -1;
        this.plotCreated = false;

        this.auraExperience = 0;
        this.soulShards = 0;
        this.totalKills = 0;
    }

    /*
     * =========================================================
     * NIVEL / AURA
     * =========================================================
     */

    public int getAuraLevel() {
        return this.auraLevel;
    }

    public void setAuraLevel(int auraLevel) {
        // Out-of-range values are clamped rather than rejected, so -4 is stored as 0 and 250 as
        // MAX_AURA_LEVEL.
        if (auraLevel < 0) {
            auraLevel = 0;
        }

        if (auraLevel > MAX_AURA_LEVEL) {
            auraLevel = MAX_AURA_LEVEL;
        }

        this.auraLevel = auraLevel;
    }

    public float getAura() {
        return this.aura;
    }

    public void setAura(float aura) {
        // Out-of-range values are clamped rather than rejected, so -10 is stored as 0 and 130 as
        // MAX_AURA.
        if (aura < 0.0F) {
            aura = 0.0F;
        }

        if (aura > MAX_AURA) {
            aura = MAX_AURA;
        }

        this.aura = aura;
    }

    public void refillAura() {
        // This writes MAX_AURA directly without going through the setter.
        this.aura = MAX_AURA;
    }

    /*
     * =========================================================
     * COLOR / OJO
     * =========================================================
     */

    public int getAuraColor() {
        return this.auraColor;
    }

    public void setAuraColor(int auraColor) {
        // The mask drops the top byte, so 0x12345678 is stored as 0x345678 and -1 as 0xFFFFFF.
        this.auraColor = auraColor & 0xFFFFFF;
    }

    public int getAuraEye() {
        return this.auraEye;
    }

    public void setAuraEye(int auraEye) {
        // Clamped into 1..MAX_AURA_EYE, so 0 is stored as 1 and 9 as 7.
        if (auraEye < 1) {
            auraEye = 1;
        }

        if (auraEye > MAX_AURA_EYE) {
            auraEye = MAX_AURA_EYE;
        }

        this.auraEye = auraEye;
    }

    /*
     * =========================================================
     * ESTADOS DE PARTES
     * =========================================================
     */

    public boolean isSwordAuraActive() {
        return this.swordAuraActive;
    }

    public void setSwordAuraActive(boolean swordAuraActive) {
        this.swordAuraActive = swordAuraActive;
    }

    public boolean isArmsAuraActive() {
        return this.armsAuraActive;
    }

    public void setArmsAuraActive(boolean armsAuraActive) {
        this.armsAuraActive = armsAuraActive;
    }

    public boolean isChestAuraActive() {
        return this.chestAuraActive;
    }

    public void setChestAuraActive(boolean chestAuraActive) {
        this.chestAuraActive = chestAuraActive;
    }

    public boolean isLegsAuraActive() {
        return this.legsAuraActive;
    }

    public void setLegsAuraActive(boolean legsAuraActive) {
        this.legsAuraActive = legsAuraActive;
    }

    /*
     * =========================================================
     * CUBOS
     * =========================================================
     */

    public int getSwordBlocks() {
        return this.swordBlocks;
    }

    public void setSwordBlocks(int swordBlocks) {
        // A negative count is stored as 0. The same floor applies to the other three part setters
        // below.
        this.swordBlocks = Math.max(0, swordBlocks);
    }

    public int getArmBlocks() {
        return this.armBlocks;
    }

    public void setArmBlocks(int armBlocks) {
        this.armBlocks = Math.max(0, armBlocks);
    }

    public int getBodyBlocks() {
        return this.bodyBlocks;
    }

    public void setBodyBlocks(int bodyBlocks) {
        this.bodyBlocks = Math.max(0, bodyBlocks);
    }

    public int getLegBlocks() {
        return this.legBlocks;
    }

    public void setLegBlocks(int legBlocks) {
        this.legBlocks = Math.max(0, legBlocks);
    }

    public int getTotalBlocks() {
        // This is the sum of all four parts and is compared against getMaxBlocks by canAddBlock.
        return this.swordBlocks + this.armBlocks + this.bodyBlocks + this.legBlocks;
    }

    public int getMaxBlocks() {
        // Two blocks per level: level 1 allows 2 and level 100 allows 200. At level 0 the limit is
        // 0, so no block can be added.
        return this.auraLevel * 2;
    }

    public boolean canAddBlock() {
        // The comparison is strict, so at level 1 a total of 1 still allows one more block and a
        // total of 2 does not.
        return this.getTotalBlocks() < this.getMaxBlocks();
    }

    /*
     * =========================================================
     * MUNDO INTERNO
     * =========================================================
     */

    public int getPlotId() {
        return this.plotId;
    }

    public void setPlotId(int plotId) {
        this.plotId = plotId;
    }

    public boolean hasPlot() {
        // Any negative id, not only -1, counts as having no plot.
        return this.plotId >= 0;
    }

    public boolean isPlotCreated() {
        return this.plotCreated;
    }

    public void setPlotCreated(boolean plotCreated) {
        this.plotCreated = plotCreated;
    }

    /*
     * =========================================================
     * PROGRESO
     * =========================================================
     */

    public int getAuraExperience() {
        return this.auraExperience;
    }

    public void setAuraExperience(int auraExperience) {
        this.auraExperience = Math.max(0, auraExperience);
    }

    public void addAuraExperience(int amount) {
        // Negative amounts subtract, but the result floors at 0, so 10 plus -25 gives 0.
        this.auraExperience = Math.max(0, this.auraExperience + amount);
    }

    public int getSoulShards() {
        return this.soulShards;
    }

    public void setSoulShards(int soulShards) {
        this.soulShards = Math.max(0, soulShards);
    }

    public void addSoulShards(int amount) {
        // Same flooring rule: the shard count never drops below 0.
        this.soulShards = Math.max(0, this.soulShards + amount);
    }

    public int getTotalKills() {
        return this.totalKills;
    }

    public void setTotalKills(int totalKills) {
        this.totalKills = Math.max(0, totalKills);
    }

    public void addKill() {
        this.totalKills++;
    }

    /*
     * =========================================================
     * SAVE / LOAD NBT
     * =========================================================
     */

    public CompoundTag save() {
        // Every field is written under its own key, with values exactly as stored.
        CompoundTag tag = new CompoundTag();

        tag.putInt("AuraLevel", this.auraLevel);
        tag.putFloat("Aura", this.aura);
        tag.putInt("AuraColor", this.auraColor);
        tag.putInt("AuraEye", this.auraEye);

        tag.putBoolean("SwordAuraActive", this.swordAuraActive);
        tag.putBoolean("ArmsAuraActive", this.armsAuraActive);
        tag.putBoolean("ChestAuraActive", this.chestAuraActive);
        tag.putBoolean("LegsAuraActive", this.legsAuraActive);

        tag.putInt("SwordBlocks", this.swordBlocks);
        tag.putInt("ArmBlocks", this.armBlocks);
        tag.putInt("BodyBlocks", this.bodyBlocks);
        tag.putInt("LegBlocks", this.legBlocks);

        tag.putInt("PlotId", this.plotId);
        tag.putBoolean("PlotCreated", this.plotCreated);

        tag.putInt("AuraExperience", this.auraExperience);
        tag.putInt("SoulShards", this.soulShards);
        tag.putInt("TotalKills", this.totalKills);

        return tag;
    }

    public static AuraPlayerData load(CompoundTag tag) {
        // Starting from a new instance means that any key missing from the tag keeps its
        // constructor default, so a tag without "AuraEye" loads eye 1.
        AuraPlayerData data = new AuraPlayerData();

        if (tag.contains("AuraLevel")) {
            // Going through the setter reapplies the clamp, so a saved level of 300 loads as 100.
            data.setAuraLevel(tag.getInt("AuraLevel"));
        }

        if (tag.contains("Aura")) {
            data.setAura(tag.getFloat("Aura"));
        }

        if (tag.contains("AuraColor")) {
            data.setAuraColor(tag.getInt("AuraColor"));
        }

        if (tag.contains("AuraEye")) {
            data.setAuraEye(tag.getInt("AuraEye"));
        }

        if (tag.contains("SwordAuraActive")) {
            data.setSwordAuraActive(tag.getBoolean("SwordAuraActive"));
        }

        if (tag.contains("ArmsAuraActive")) {
            data.setArmsAuraActive(tag.getBoolean("ArmsAuraActive"));
        }

        if (tag.contains("ChestAuraActive")) {
            data.setChestAuraActive(tag.getBoolean("ChestAuraActive"));
        }

        if (tag.contains("LegsAuraActive")) {
            data.setLegsAuraActive(tag.getBoolean("LegsAuraActive"));
        }

        if (tag.contains("SwordBlocks")) {
            data.setSwordBlocks(tag.getInt("SwordBlocks"));
        }

        if (tag.contains("ArmBlocks")) {
            data.setArmBlocks(tag.getInt("ArmBlocks"));
        }

        if (tag.contains("BodyBlocks")) {
            data.setBodyBlocks(tag.getInt("BodyBlocks"));
        }

        if (tag.contains("LegBlocks")) {
            data.setLegBlocks(tag.getInt("LegBlocks"));
        }

        if (tag.contains("PlotId")) {
            // plotId has no clamp, so any saved int is kept as it was, and a negative value again
            // means no plot.
            data.setPlotId(tag.getInt("PlotId"));
        }

        if (tag.contains("PlotCreated")) {
            data.setPlotCreated(tag.getBoolean("PlotCreated"));
        }

        if (tag.contains("AuraExperience")) {
            data.setAuraExperience(tag.getInt("AuraExperience"));
        }

        if (tag.contains("SoulShards")) {
            data.setSoulShards(tag.getInt("SoulShards"));
        }

        if (tag.contains("TotalKills")) {
            data.setTotalKills(tag.getInt("TotalKills"));
        }

        return data;
    }
}
