/*
 * Holds the last aura values received from the server in static fields that the rest of the client
 * reads through getters. apply overwrites every field from one AuraSyncPayload. reset puts each
 * field back to the same defaults the field initializers use: the sword flag on, and the arm,
 * chest and leg flags off.
 */
package com.example.aura_cheese;

/**
 * -------------------------------------------------------------------------
 * AuraClientSyncState — Estado de Aura en rol de CLIENTE.
 * -------------------------------------------------------------------------
 *
 * Almacena el último estado de Aura recibido desde el servidor.
 *
 * =========================================================================
 */
public final class AuraClientSyncState {

    private static boolean auraActive = false;
    private static int auraLevel = AuraPlayerData.DEFAULT_AURA_LEVEL;
    private static int auraExperience = 0;
    private static int totalKills = 0;
    private static float aura = AuraPlayerData.DEFAULT_AURA;
    private static int auraColor = AuraPlayerData.DEFAULT_AURA_COLOR;
    private static int auraEye = AuraPlayerData.DEFAULT_AURA_EYE;
    /**
     * Sword starts enabled while the other parts start disabled, and reset must keep this split in
     * step with these initializers.
     */
    private static boolean swordAuraActive = true;
    private static boolean armsAuraActive = false;
    private static boolean chestAuraActive = false;
    private static boolean legsAuraActive = false;

    private AuraClientSyncState() {}

    public static boolean isAuraActive() {
        return auraActive;
    }

    public static int getAuraLevel() {
        return auraLevel;
    }

    public static int getAuraExperience() {
        return auraExperience;
    }

    public static int getTotalKills() {
        return totalKills;
    }

    public static float getAura() {
        return aura;
    }

    public static int getAuraColor() {
        return auraColor;
    }

    public static int getAuraEye() {
        return auraEye;
    }

    public static boolean isSwordAuraActive() {
        return swordAuraActive;
    }

    public static boolean isArmsAuraActive() {
        return armsAuraActive;
    }

    public static boolean isChestAuraActive() {
        return chestAuraActive;
    }

    public static boolean isLegsAuraActive() {
        return legsAuraActive;
    }

    /**
     * Copies every field, so a payload fully replaces the previous state instead of merging with
     * it. The payload's values are taken as they are, with no range or consistency checks.
     */
    public static void apply(AuraSyncPayload payload) {
        auraLevel = payload.auraLevel();
        auraExperience = payload.auraExperience();
        totalKills = payload.totalKills();
        aura = payload.aura();
        auraColor = payload.auraColor();
        auraEye = payload.auraEye();

        auraActive = payload.auraActive();

        swordAuraActive = payload.isSwordAuraActive();
        armsAuraActive = payload.isArmsAuraActive();
        chestAuraActive = payload.isChestAuraActive();
        legsAuraActive = payload.isLegsAuraActive();
    }

    /**
     * Returns every field to the same value a freshly loaded class has, discarding whatever the
     * server last sent.
     */
    public static void reset() {
        auraActive = false;
        auraLevel = AuraPlayerData.DEFAULT_AURA_LEVEL;
        auraExperience = 0;
        totalKills = 0;
        aura = AuraPlayerData.DEFAULT_AURA;
        auraColor = AuraPlayerData.DEFAULT_AURA_COLOR;
        auraEye = AuraPlayerData.DEFAULT_AURA_EYE;

        swordAuraActive = true;
        armsAuraActive = false;
        chestAuraActive = false;
        legsAuraActive = false;
    }
}
