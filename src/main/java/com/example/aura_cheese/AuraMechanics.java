package com.example.aura_cheese;

/**
 * Cálculos de consumo y visibilidad del Aura.
 */
public final class AuraMechanics {

    public static final int DRAIN_INTERVAL = 2;
    public static final int REGEN_INTERVAL = 4;

    public static final float BASE_DRAIN_AMOUNT = 1.0F;

    public static final float SWORD_DRAIN_BONUS = 0.5F;
    public static final float ARMS_DRAIN_BONUS = 0.5F;
    public static final float CHEST_DRAIN_BONUS = 0.5F;
    public static final float LEGS_DRAIN_BONUS = 0.5F;

    private AuraMechanics() {
    }

    /**
     * Consumo total del Aura.
     *
     * Base: 1.0
     * Cada parte activa: +0.5
     */
    public static float getAuraDrainAmount(AuraPlayerData data) {
        return getAuraDrainAmount(
                data.isSwordAuraActive(),
                data.isArmsAuraActive(),
                data.isChestAuraActive(),
                data.isLegsAuraActive()
        );
    }

    /**
     * Starts at 1.0 and adds 0.5 per active part. For example, sword plus legs gives 2.0, all four
     * parts give 3.0, and none gives 1.0.
     */
    public static float getAuraDrainAmount(boolean sword, boolean arms, boolean chest, boolean legs) {
        float drain = BASE_DRAIN_AMOUNT;

        if (sword) {
            drain += SWORD_DRAIN_BONUS;
        }

        if (arms) {
            drain += ARMS_DRAIN_BONUS;
        }

        if (chest) {
            drain += CHEST_DRAIN_BONUS;
        }

        if (legs) {
            drain += LEGS_DRAIN_BONUS;
        }

        return drain;
    }

    /**
     * Visibilidad del Aura según nivel.
     *
     * Nivel 0 o menos:
     * - Completamente invisible.
     *
     * Niveles 1 a 25:
     * - Visibilidad mínima (0.125).
     *
     * Niveles 25 a 100:
     * - Escala lineal hasta la visibilidad máxima (0.5) en el nivel 100.
     */
    public static float getAuraVisibilityAlpha(int auraLevel) {
        if (auraLevel <= 0) {
            return 0.0F;
        }

        // Levels 1 to 24 are raised to 25 so they share the 0.125 floor. Level 50 gives 0.25 and
        // level 100 gives 0.5. Levels above 100 are not capped, so level 120 gives 0.6.
        float visualLevel = Math.max(auraLevel, 25);
        float percentage = (visualLevel - 25.0F) / 75.0F;

        return 0.125F + percentage * 0.375F;
    }
}
