/*
 * Carries aura requests from the client to the server and aura state back from the server to the
 * client, using two NeoForge payload types. Each client helper reduces a request to an action code
 * plus one int and sends it as an AuraActionPayload. On the server, handleAction loads the
 * player's stored AuraPlayerData through AuraSavedData, applies the action, marks the data dirty,
 * and in most cases replies through syncPlayer. syncPlayer packs the stored data and the
 * separately held active flag into an AuraSyncPayload, which handleSync passes to
 * AuraClientSyncState on the client. register must run during payload registration before any of
 * the send methods can work.
 */
package com.example.aura_cheese;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class AuraNetwork {
    private AuraNetwork() {
    }

    public static void register(final RegisterPayloadHandlersEvent event) {
        // Both payload types are registered under network version "1", and NeoForge compares this
        // string between client and server, so it has to change whenever either payload's encoding
        // changes.
        PayloadRegistrar registrar = event.registrar("1");

        // Action payloads are registered for the client-to-server direction only, so handleAction
        // receives them on the server side.
        registrar.playToServer(
                AuraActionPayload.TYPE,
                AuraActionPayload.STREAM_CODEC,
                AuraNetwork::handleAction
        );

        // Sync payloads are registered for the server-to-client direction only, so handleSync runs
        // on the receiving client.
        registrar.playToClient(
                AuraSyncPayload.TYPE,
                AuraSyncPayload.STREAM_CODEC,
                AuraNetwork::handleSync
        );
    }

    /*
     * =========================================================
     * CLIENT -> SERVER
     * =========================================================
     */

    public static void sendAction(int action, int value) {
        // Every request is the pair (action, value), and the server decides what value means: a
        // 0/1 flag, a color, an eye index, a level, an XP amount, or an ignored 0.
        PacketDistributor.sendToServer(new AuraActionPayload(action, value));
    }

    public static void sendAddExperience(int amount) {
        sendAction(AuraActionPayload.ADD_XP, amount);
    }

    public static void sendToggleAura() {
        sendAction(AuraActionPayload.TOGGLE_AURA, 0);
    }

    public static void sendSetPart(int actionType, boolean active) {
        // actionType is expected to be one of the SET_*_AURA codes. true is encoded as 1 and false
        // as 0, and the server treats any nonzero value as true.
        sendAction(actionType, active ? 1 : 0);
    }

    public static void sendSetColor(int color) {
        sendAction(AuraActionPayload.SET_COLOR, color);
    }

    public static void sendSetEye(int eye) {
        sendAction(AuraActionPayload.SET_EYE, eye);
    }

    public static void sendSetLevel(int level) {
        sendAction(AuraActionPayload.SET_LEVEL, level);
    }

    public static void sendRefill() {
        sendAction(AuraActionPayload.REFILL, 0);
    }

    public static void requestSync() {
        sendAction(AuraActionPayload.REQUEST_SYNC, 0);
    }

    public static void sendEnterInnerWorld() {
        sendAction(AuraActionPayload.ENTER_INNER_WORLD, 0);
    }

    public static void sendLeaveInnerWorld() {
        sendAction(AuraActionPayload.LEAVE_INNER_WORLD, 0);
    }

    /*
     * =========================================================
     * SERVER -> CLIENT
     * =========================================================
     */

    public static void syncPlayer(ServerPlayer player) {
        // getOrCreatePlayer means a sync also creates a default record for a player who has none
        // yet.
        AuraSavedData data = AuraSavedData.get(player.getServer());
        AuraPlayerData playerData = data.getOrCreatePlayer(player);

        // The active flag is not part of AuraPlayerData; it comes from AuraServerState, so the
        // payload has to combine both sources.
        boolean active = AuraServerState.isActive(player);

        AuraSyncPayload payload = AuraSyncPayload.from(playerData, active);

        // The payload goes only to this player, not to other clients.
        PacketDistributor.sendToPlayer(player, payload);
    }

    /*
     * =========================================================
     * HANDLERS
     * =========================================================
     */

    private static void handleAction(AuraActionPayload payload, IPayloadContext context) {
        // The context player may not be a ServerPlayer, and the guard drops such payloads without
        // doing anything.
        if (!(context.player() instanceof ServerPlayer player)) {
            return;
        }

        AuraSavedData data = AuraSavedData.get(player.getServer());
        AuraPlayerData playerData = data.getOrCreatePlayer(player);

        switch (payload.action()) {
            // Alternar aura
            case AuraActionPayload.TOGGLE_AURA -> {
                // A level of 0 or below forces the aura off and reapplies attributes even when it
                // was already off, so no attribute bonus can remain; the sync then lets the client
                // see that the toggle was refused.
                if (playerData.getAuraLevel() <= 0) {
                    AuraServerState.deactivate(player);
                    AuraAttributes.apply(player, playerData);
                    player.displayClientMessage(
                            Component.literal("Tu nivel de Aura es demasiado bajo."),
                            true
                    );
                    syncPlayer(player);
                    return;
                }

                // Only switching on requires aura above 0. An active aura can still be switched
                // off when its aura is 0, because this check applies only while inactive.
                if (!AuraServerState.isActive(player) && playerData.getAura() <= 0.0F) {
                    player.displayClientMessage(
                            Component.literal("No tienes suficiente Aura."),
                            true
                    );
                    syncPlayer(player);
                    return;
                }

                // toggle returns the new state, and attributes are reapplied after it so they
                // match that state.
                boolean active = AuraServerState.toggle(player);
                AuraAttributes.apply(player, playerData);

                if (active) {
                    player.displayClientMessage(Component.literal("Aura activada"), true);
                } else {
                    player.displayClientMessage(Component.literal("Aura desactivada"), true);
                }

                syncPlayer(player);
            }

            // Partes: espada, brazos, pecho, piernas
            case AuraActionPayload.SET_SWORD_AURA -> {
                // Any nonzero value enables the part, so 1 or -5 turn it on and 0 turns it off.
                // setDirty makes sure the change is written with the saved data.
                playerData.setSwordAuraActive(payload.value() != 0);
                data.setDirty();
                syncPlayer(player);
            }

            case AuraActionPayload.SET_ARMS_AURA -> {
                playerData.setArmsAuraActive(payload.value() != 0);
                data.setDirty();
                syncPlayer(player);
            }

            case AuraActionPayload.SET_CHEST_AURA -> {
                playerData.setChestAuraActive(payload.value() != 0);
                data.setDirty();
                syncPlayer(player);
            }

            case AuraActionPayload.SET_LEGS_AURA -> {
                playerData.setLegsAuraActive(payload.value() != 0);
                data.setDirty();
                syncPlayer(player);
            }

            // Color
            case AuraActionPayload.SET_COLOR -> {
                // The setter keeps only the low 24 bits of the sent value.
                playerData.setAuraColor(payload.value());
                data.setDirty();
                syncPlayer(player);
            }

            // Ojo
            case AuraActionPayload.SET_EYE -> {
                // The setter clamps the sent value to the range 1..7.
                playerData.setAuraEye(payload.value());
                data.setDirty();
                syncPlayer(player);
            }

            // Nivel
            case AuraActionPayload.SET_LEVEL -> {
                // Players below permission level 2 are dropped silently, with no reply sync.
                if (!player.hasPermissions(2)) {
                    return;
                }

                int newLevel = payload.value();

                // The setter clamps the value to 0..100, so a sent 150 is stored as 100 and a sent
                // -3 is stored as 0. A raw value of 0 or below is exactly the case where the
                // stored level becomes 0, so the check below agrees with the stored value.
                playerData.setAuraLevel(newLevel);

                if (newLevel <= 0) {
                    // This repeats the toggle rule that a level-0 player cannot keep an active
                    // aura.
                    AuraServerState.deactivate(player);
                    AuraAttributes.apply(player, playerData);
                }

                data.setDirty();
                syncPlayer(player);
            }

            // Rellenar aura
            case AuraActionPayload.REFILL -> {
                if (!player.hasPermissions(2)) {
                    return;
                }

                // This sets the aura amount straight to MAX_AURA.
                playerData.refillAura();
                data.setDirty();
                syncPlayer(player);
            }

            // Pedir sincronizacion
            case AuraActionPayload.REQUEST_SYNC -> {
                syncPlayer(player);
            }

            // Entrar / salir del mundo interno
            case AuraActionPayload.ENTER_INNER_WORLD -> {
                // InnerWorldManager handles the transfer, and no sync is sent from here.
                InnerWorldManager.enter(player);
            }

            case AuraActionPayload.LEAVE_INNER_WORLD -> {
                InnerWorldManager.leave(player);
            }

            // Agregar experiencia
            case AuraActionPayload.ADD_XP -> {
                // Only positive amounts from players with permission level 2 are applied; anything
                // else is ignored.
                if (payload.value() <= 0 || !player.hasPermissions(2)) {
                    return;
                }

                AuraProgression.addExperienceForTesting(player, payload.value());
            }

            // Unknown action codes are ignored and get no reply.
            default -> {
            }
        }
    }

    private static void handleSync(AuraSyncPayload payload, IPayloadContext context) {
        // Runs on the client and hands the whole received state to AuraClientSyncState.
        AuraClientSyncState.apply(payload);
    }
}
