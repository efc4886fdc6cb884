package com.example.aura_cheese;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * Centralizes all progression logic for an Aura cheese:
 * <ul>
 *     <li>The amount of experience required to level up.</li>
 *     <li>The maximum level cap (100).</li>
 *     <li>How experience is accumulated.</li>
 * </ul>
 *
 * <p>
 * The experience requirement grows linearly with the level.
 * </p>
 */
public final class AuraProgression {

    /**
     * Hard cap for the progression system. After reaching this level, the
     * player will not gain more Aura experience.
     */
    public static final int MAX_LEVEL = 100;

    /**
     * Base experience required to level up from level 1 to level 2.
     */
    private static final int BASE_XP = 25;

    /**
     * Each additional level requires a small increase so later levels demand
     * more farming.
     */
    private static final int XP_INCREASE_PER_LEVEL = 2;

    /**
     * Experience granted per mob kill logged by the event system.
     */
    public static final int XP_PER_KILL = 25;

    private AuraProgression() {
    }

    /**
     * Computes how much experience is needed to go from {@code currentLevel}
     * to {@code currentLevel + 1}. The result grows linearly with the current
     * level. If the level cap is met, the method returns zero because no
     * further progress is possible.
     */
    public static int getXpRequiredForNextLevel(int currentLevel) {
        // At or above the cap no more XP is needed, and callers treat 0 as "no further level".
        if (currentLevel >= MAX_LEVEL) {
            return 0;
        }
        // For example, level 1 needs 25, level 2 needs 27 and level 99 needs 25 + 98 * 2 = 221.
        // Level 0, which setLevelForTesting allows, needs 23.
        return BASE_XP + (currentLevel - 1) * XP_INCREASE_PER_LEVEL;
    }

    /**
     * Computes the percentage of progress towards the next level. Returns a
     * value between 0.0 and 1.0 so the UI can render a progress bar.
     */
    public static float getProgressPercentage(AuraPlayerData data) {
        if (data.getAuraLevel() >= MAX_LEVEL) {
            return 1.0F;
        }
        int requiredXp = getXpRequiredForNextLevel(data.getAuraLevel());
        // This guards the division below. Below the cap it can only happen for levels of -12 or
        // lower.
        if (requiredXp <= 0) {
            return 1.0F;
        }
        // If stored XP exceeds the requirement, the result is capped at 1.0.
        return Math.min(1.0F, data.getAuraExperience() / (float) requiredXp);
    }

    /**
     * Adds experience to the player. If the new total crosses one or more
     * levels, the leftover XP carries over and the Aura level increases. When
     * the cap is reached, progress is left at zero.
     */
    public static void addExperience(ServerPlayer player, int amount) {
        // Zero or negative amounts are ignored, so this method never lowers stored XP.
        if (amount <= 0) {
            return;
        }

        AuraSavedData savedData = AuraSavedData.get(player.getServer());
        AuraPlayerData data = savedData.getOrCreatePlayer(player);

        if (data.getAuraLevel() >= MAX_LEVEL) {
            return; // No further progress possible.
        }

        int experience = data.getAuraExperience() + amount;
        boolean leveledUp = false;

        // One call can cross several levels. For example, level 1 with 0 XP plus 60 gives 60 - 25
        // = 35 at level 2, then 35 - 27 = 8 at level 3.
        while (data.getAuraLevel() < MAX_LEVEL) {
            int requirement = getXpRequiredForNextLevel(data.getAuraLevel());
            if (experience < requirement) {
                break;
            }
            experience -= requirement;
            data.setAuraLevel(data.getAuraLevel() + 1);
            leveledUp = true;
        }

        // Leftover XP is dropped at the cap so a maxed player always stores 0.
        if (data.getAuraLevel() >= MAX_LEVEL) {
            experience = 0;
        }

        data.setAuraExperience(experience);
        savedData.setDirty();
        // Attributes and the client sync run after the new level and XP are stored, so both see
        // the final values.
        AuraAttributes.apply(player, data);

        if (leveledUp) {
            player.displayClientMessage(Component.literal("\u00a1Tu Aura ha subido a nivel " + data.getAuraLevel() + "!"), true);
        }

        AuraNetwork.syncPlayer(player);
    }

    /**
     * Convenience helper for debug commands. It sets the player level and
     * resets experience so manual admin testing is deterministic.
     */
    public static void setLevelForTesting(ServerPlayer player, int level) {
        AuraSavedData savedData = AuraSavedData.get(player.getServer());
        AuraPlayerData data = savedData.getOrCreatePlayer(player);
        // The level is clamped to 0..MAX_LEVEL. For example, 150 becomes 100 and -5 becomes 0.
        int clampedLevel = Math.max(0, Math.min(MAX_LEVEL, level));
        data.setAuraLevel(clampedLevel);
        data.setAuraExperience(0);
        savedData.setDirty();
        AuraAttributes.apply(player, data);
        // At level 0 the aura is also switched off on the server.
        if (clampedLevel <= 0) {
            AuraServerState.deactivate(player);
        }
        AuraNetwork.syncPlayer(player);
    }

    /**
     * Public helper so commands can add experience without hooking directly
     * into the kill listener. Keeps consistent logic for gameplay vs.
     * debugging.
     */
    public static void addExperienceForTesting(ServerPlayer player, int amount) {
        addExperience(player, amount);
    }

    /**
     * Returns the percentage of progress toward the next level for the given
     * level and experience without modifying any data.
     *
     * @param level      The player's current Aura level
     * @param experience The player's current Aura experience
     * @return A value between 0.0 and 1.0 representing progress towards the next level
     */
    public static float getProgressPercentage(int level, int experience) {
        // This mirrors the AuraPlayerData overload, using raw values for callers that have no
        // player record.
        if (level >= MAX_LEVEL) {
            return 1.0F;
        }
        int requiredXp = getXpRequiredForNextLevel(level);
        if (requiredXp <= 0) {
            return 1.0F;
        }
        return Math.min(1.0F, experience / (float) requiredXp);
    }
}
