/*
 * Turns a player's stored aura block counts into attribute modifiers on the server. apply first
 * strips every aura modifier, then adds new ones only while the player's aura is active, one
 * transient modifier per stat scaled by the matching count. Sword blocks raise attack damage, arm
 * blocks raise attack and mining speed, leg blocks raise movement speed and jump strength, and
 * body blocks add flat armor. Each modifier is keyed by a fixed identifier and removed before it
 * is re-added, so calling apply again replaces the bonuses instead of stacking them.
 */
package com.example.aura_cheese;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public final class AuraAttributes {
    /**
     * These identifiers are how each modifier is found and removed later, so each must stay
     * distinct within its attribute.
     */
    private static final ResourceLocation SWORD_DAMAGE_ID = ResourceLocation.fromNamespaceAndPath("aura_cheese", "sword_damage");
    private static final ResourceLocation ARM_ATTACK_SPEED_ID = ResourceLocation.fromNamespaceAndPath("aura_cheese", "arm_attack_speed");
    private static final ResourceLocation ARM_MINING_SPEED_ID = ResourceLocation.fromNamespaceAndPath("aura_cheese", "arm_mining_speed");
    private static final ResourceLocation LEG_MOVEMENT_SPEED_ID = ResourceLocation.fromNamespaceAndPath("aura_cheese", "leg_movement_speed");
    private static final ResourceLocation LEG_JUMP_ID = ResourceLocation.fromNamespaceAndPath("aura_cheese", "leg_jump");
    private static final ResourceLocation BODY_ARMOR_ID = ResourceLocation.fromNamespaceAndPath("aura_cheese", "body_armor");

    /**
     * This is the fraction added per block under ADD_MULTIPLIED_TOTAL: 20 sword blocks give 20 ×
     * 0.005 = 0.1, so the final attack damage is multiplied by 1.1.
     */
    private static final double SWORD_DAMAGE_PER_BLOCK = 0.005D;
    private static final double ARM_ATTACK_SPEED_PER_BLOCK = 0.005D;
    private static final double ARM_MINING_SPEED_PER_BLOCK = 0.005D;
    private static final double LEG_MOVEMENT_SPEED_PER_BLOCK = 0.005D;
    private static final double LEG_JUMP_PER_BLOCK = 0.005D;
    /**
     * Flat armor points per body block: 8 body blocks add 8 × 0.25 = 2 armor.
     */
    private static final double BODY_ARMOR_PER_BLOCK = 0.25D;

    private AuraAttributes() {
    }

    public static void apply(ServerPlayer player, AuraPlayerData data) {
        // Clearing first means a player whose aura is inactive loses every bonus before the early
        // return below.
        removeAllAuraModifiers(player);

        if (!AuraServerState.isActive(player)) {
            return;
        }

        // getAttribute returns null when the entity lacks that attribute, in which case the stat
        // is skipped.
        AttributeInstance attackDamage = player.getAttribute(Attributes.ATTACK_DAMAGE);
        if (attackDamage != null) {
            // Removing again here guarantees that the add below never meets a modifier with the
            // same identifier already present.
            removeModifier(attackDamage, SWORD_DAMAGE_ID);
            double amount = data.getSwordBlocks() * SWORD_DAMAGE_PER_BLOCK;
            // A count of zero or less adds nothing, so a player with no blocks of a kind carries
            // no modifier for it.
            if (amount > 0.0D) {
                attackDamage.addTransientModifier(new AttributeModifier(SWORD_DAMAGE_ID, amount, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
            }
        }

        AttributeInstance attackSpeed = player.getAttribute(Attributes.ATTACK_SPEED);
        if (attackSpeed != null) {
            removeModifier(attackSpeed, ARM_ATTACK_SPEED_ID);
            double amount = data.getArmBlocks() * ARM_ATTACK_SPEED_PER_BLOCK;
            if (amount > 0.0D) {
                attackSpeed.addTransientModifier(new AttributeModifier(ARM_ATTACK_SPEED_ID, amount, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
            }
        }

        AttributeInstance miningSpeed = player.getAttribute(Attributes.BLOCK_BREAK_SPEED);
        if (miningSpeed != null) {
            removeModifier(miningSpeed, ARM_MINING_SPEED_ID);
            double amount = data.getArmBlocks() * ARM_MINING_SPEED_PER_BLOCK;
            if (amount > 0.0D) {
                miningSpeed.addTransientModifier(new AttributeModifier(ARM_MINING_SPEED_ID, amount, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
            }
        }

        AttributeInstance movementSpeed = player.getAttribute(Attributes.MOVEMENT_SPEED);
        if (movementSpeed != null) {
            removeModifier(movementSpeed, LEG_MOVEMENT_SPEED_ID);
            double amount = data.getLegBlocks() * LEG_MOVEMENT_SPEED_PER_BLOCK;
            if (amount > 0.0D) {
                movementSpeed.addTransientModifier(new AttributeModifier(LEG_MOVEMENT_SPEED_ID, amount, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
            }
        }

        AttributeInstance jumpStrength = player.getAttribute(Attributes.JUMP_STRENGTH);
        if (jumpStrength != null) {
            removeModifier(jumpStrength, LEG_JUMP_ID);
            double amount = data.getLegBlocks() * LEG_JUMP_PER_BLOCK;
            if (amount > 0.0D) {
                jumpStrength.addTransientModifier(new AttributeModifier(LEG_JUMP_ID, amount, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
            }
        }

        AttributeInstance armor = player.getAttribute(Attributes.ARMOR);
        if (armor != null) {
            removeModifier(armor, BODY_ARMOR_ID);
            double amount = data.getBodyBlocks() * BODY_ARMOR_PER_BLOCK;
            if (amount > 0.0D) {
                armor.addTransientModifier(new AttributeModifier(BODY_ARMOR_ID, amount, AttributeModifier.Operation.ADD_VALUE));
            }
        }
    }

    /**
     * The check turns removal into a no-op when the modifier is absent.
     */
    private static void removeModifier(AttributeInstance attribute, ResourceLocation id) {
        if (attribute.hasModifier(id)) {
            attribute.removeModifier(id);
        }
    }

    /**
     * This mirrors the six identifiers used in apply. A new stat added there also needs its
     * removal here, or its modifier would outlive deactivation.
     */
    private static void removeAllAuraModifiers(ServerPlayer player) {
        AttributeInstance attackDamage = player.getAttribute(Attributes.ATTACK_DAMAGE);
        if (attackDamage != null) {
            removeModifier(attackDamage, SWORD_DAMAGE_ID);
        }

        AttributeInstance attackSpeed = player.getAttribute(Attributes.ATTACK_SPEED);
        if (attackSpeed != null) {
            removeModifier(attackSpeed, ARM_ATTACK_SPEED_ID);
        }

        AttributeInstance miningSpeed = player.getAttribute(Attributes.BLOCK_BREAK_SPEED);
        if (miningSpeed != null) {
            removeModifier(miningSpeed, ARM_MINING_SPEED_ID);
        }

        AttributeInstance movementSpeed = player.getAttribute(Attributes.MOVEMENT_SPEED);
        if (movementSpeed != null) {
            removeModifier(movementSpeed, LEG_MOVEMENT_SPEED_ID);
        }

        AttributeInstance jumpStrength = player.getAttribute(Attributes.JUMP_STRENGTH);
        if (jumpStrength != null) {
            removeModifier(jumpStrength, LEG_JUMP_ID);
        }

        AttributeInstance armor = player.getAttribute(Attributes.ARMOR);
        if (armor != null) {
            removeModifier(armor, BODY_ARMOR_ID);
        }
    }
}
