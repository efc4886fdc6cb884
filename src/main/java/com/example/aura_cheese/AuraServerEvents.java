/*
 * Server-side event handlers that keep each player's aura consistent across login, logout, respawn
 * and every tick. Login and respawn force the aura off in AuraServerState, load the player's saved
 * AuraPlayerData, reapply attributes from it and sync the player. Each tick drains aura while it
 * is active and shuts it off when the level or the aura reaches zero; while inactive, aura slowly
 * regenerates instead. The saved data is marked dirty whenever the aura value changes, so the new
 * value gets written.
 */
package com.example.aura_cheese;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = aura_cheese.MODID)
public final class AuraServerEvents {

    private AuraServerEvents() {
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // These events also fire for client-side player copies; only the server player is handled.
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        // The active flags live only in memory, so every player starts with the aura off at login,
        // before attributes are applied from saved data.
        AuraServerState.deactivate(player);

        AuraSavedData savedData = AuraSavedData.get(player.getServer());
        AuraPlayerData data = savedData.getOrCreatePlayer(player);
        AuraAttributes.apply(player, data);
        AuraNetwork.syncPlayer(player);
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        // Drops the player's UUID from the active set so it does not linger after they leave.
        AuraServerState.clear(player);
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        AuraServerState.deactivate(player);
        AuraNetwork.syncPlayer(player);

        AuraSavedData savedData = AuraSavedData.get(player.getServer());
        AuraPlayerData data = savedData.getOrCreatePlayer(player);
        AuraAttributes.apply(player, data);
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        AuraSavedData savedData = AuraSavedData.get(player.getServer());
        AuraPlayerData data = savedData.getOrCreatePlayer(player);

        // The active branch checks three things in order: a level too low, an already empty pool,
        // then the periodic drain. Each stop path turns the aura off, reapplies attributes, shows
        // an action-bar message and syncs.
        if (AuraServerState.isActive(player)) {
            if (data.getAuraLevel() <= 0) {
                AuraServerState.deactivate(player);
                AuraAttributes.apply(player, data);
                player.displayClientMessage(Component.literal("Tu nivel de Aura es demasiado bajo."), true);
                AuraNetwork.syncPlayer(player);
                return;
            }

            if (data.getAura() <= 0.0F) {
                data.setAura(0.0F);
                AuraServerState.deactivate(player);
                AuraAttributes.apply(player, data);
                player.displayClientMessage(Component.literal("Tu Aura se agotó."), true);
                savedData.setDirty();
                AuraNetwork.syncPlayer(player);
                return;
            }

            // The drain runs once every DRAIN_INTERVAL ticks. For example, aura 1.5 with drain 2.0
            // gives -0.5, which is clamped to 0 and ends the aura, while aura 5 gives 3 and the
            // aura stays on.
            if (player.tickCount % AuraMechanics.DRAIN_INTERVAL == 0) {
                float drain = AuraMechanics.getAuraDrainAmount(data);

                float newAura = data.getAura() - drain;
                if (newAura <= 0.0F) {
                    newAura = 0.0F;
                    data.setAura(newAura);
                    AuraServerState.deactivate(player);
                    AuraAttributes.apply(player, data);
                    player.displayClientMessage(Component.literal("Tu Aura se agotó."), true);
                } else {
                    data.setAura(newAura);
                }

                savedData.setDirty();
                AuraNetwork.syncPlayer(player);
            }
        } else {
            // While off, aura grows by 1 every REGEN_INTERVAL ticks, capped at MAX_AURA. It syncs
            // and marks the data dirty only when the aura starts below the cap.
            if (player.tickCount % AuraMechanics.REGEN_INTERVAL == 0 && data.getAura() < AuraPlayerData.MAX_AURA) {
                float newAura = Math.min(AuraPlayerData.MAX_AURA, data.getAura() + 1.0F);
                data.setAura(newAura);
                savedData.setDirty();
                AuraNetwork.syncPlayer(player);
            }
        }
    }
}
