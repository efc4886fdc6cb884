package com.example.aura_cheese;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

/**
 * Connects gameplay events to Aura progression. Killing mobs grants a flat
 * amount of experience which then flows through {@link AuraProgression}.
 */
@EventBusSubscriber(modid = "aura_cheese")
public final class AuraProgressionEvents {

    private AuraProgressionEvents() {
    }

    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        // Only Mob kills count. Players and other living entities that are not Mobs give nothing.
        if (!(event.getEntity() instanceof Mob)) {
            return;
        }
        // getEntity is the entity responsible for the damage, so kills by a player's projectile
        // also count.
        if (!(event.getSource().getEntity() instanceof Player player)) {
            return;
        }
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return;
        }

        // Track kills for the player.
        AuraSavedData savedData = AuraSavedData.get(serverPlayer.getServer());
        AuraPlayerData playerData = savedData.getOrCreatePlayer(serverPlayer);
        // The kill is counted and saved even when the player is at the level cap, where
        // addExperience does nothing.
        playerData.addKill();
        savedData.setDirty();

        // Grant experience equally to every kill.
        AuraProgression.addExperience(serverPlayer, AuraProgression.XP_PER_KILL);
    }
}
