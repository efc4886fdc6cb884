package com.example.aura_cheese;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.BlockEvent;

/**
 * Handles protection for the private plot / inner world.
 *
 * <p>Security model:</p>
 * <ul>
 *   <li>Players can build freely inside their plot interior.</li>
 *   <li>They cannot modify walls or build outside their assigned plot.</li>
 *   <li>They cannot break blocks in plots of other players.</li>
 *   <li>Aura blocks continue to be tracked per-player for attribute
 *       purposes.</li>
 * </ul>
 *
 * <p>All checks happen on the server.</p>
 */
@EventBusSubscriber(modid = "aura_cheese")
public final class AuraPlotProtection {

    private AuraPlotProtection() {
    }

    /**
     * Prevent players from building outside their assigned plot or modifying
     * the protective walls. Players can freely build anywhere inside their
     * plot interior.
     */
    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        // Only server-side players are handled, so placements by other entities and client-side
        // copies of the event are never checked here.
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        // Only handle inner_world - Overworld blocks remain free.
        if (!player.level().dimension().equals(AuraDimensions.INNER_WORLD)) {
            return;
        }

        // getOrCreatePlayer creates and marks dirty a record for any player who places a block in
        // this dimension, even one who has no plot yet.
        AuraSavedData data = AuraSavedData.get(player.getServer());
        AuraPlayerData playerData = data.getOrCreatePlayer(player);

        BlockPos pos = event.getPos();

        // Check if the position is within any valid plot
        int plotId = AuraPlotManager.getPlotIdAtPosition(pos);
        // A negative id means the position falls in the space between plots, so placement there is
        // always refused.
        if (plotId < 0) {
            // Position is not within any plot area (in the empty space)
            event.setCanceled(true);
            sendMessage(player, "You cannot build outside your plot.");
            return;
        }

        // ensurePlot hands out ids in order from 0, so any id at or above nextPlotId lies in a
        // grid cell that no player owns yet.
        if (plotId >= data.getNextPlotId()) {
            // Plot ID hasn't been assigned to anyone yet
            event.setCanceled(true);
            sendMessage(player, "That plot has not been assigned yet.");
            return;
        }

        // Check ownership - player can only modify their own plot
        if (!playerData.hasPlot() || playerData.getPlotId() != plotId) {
            event.setCanceled(true);
            sendMessage(player, "This is not your plot.");
            return;
        }

        // Check if position is within the editable interior area
        if (!AuraPlotManager.isInsideEditableArea(pos, plotId)) {
            // Position is within the plot but on the walls - prevent modification
            event.setCanceled(true);
            sendMessage(player, "You cannot modify the walls of your plot.");
            return;
        }

        // Block limits are checked only after every location check has passed, so only placements
        // inside the player's own interior change the counts.
        BlockState placedState = event.getPlacedBlock();

        // Handle aura block placement limits
        if (placedState.is(AuraBlocks.AURA_SWORD_BLOCK.get())) {
            // The limit is checked before incrementing, and a refused placement is canceled with
            // the count left unchanged.
            if (!playerData.canAddBlock()) {
                event.setCanceled(true);
                sendMessage(player, "You have reached the Aura block limit.");
                return;
            }
            playerData.setSwordBlocks(playerData.getSwordBlocks() + 1);
            data.setDirty();
            // Attributes are reapplied after the increment so they reflect the new count.
            AuraAttributes.apply(player, playerData);
            return;
        }

        if (placedState.is(AuraBlocks.AURA_ARM_BLOCK.get())) {
            if (!playerData.canAddBlock()) {
                event.setCanceled(true);
                sendMessage(player, "You have reached the Aura block limit.");
                return;
            }
            playerData.setArmBlocks(playerData.getArmBlocks() + 1);
            data.setDirty();
            AuraAttributes.apply(player, playerData);
            return;
        }

        if (placedState.is(AuraBlocks.AURA_BODY_BLOCK.get())) {
            if (!playerData.canAddBlock()) {
                event.setCanceled(true);
                sendMessage(player, "You have reached the Aura block limit.");
                return;
            }
            playerData.setBodyBlocks(playerData.getBodyBlocks() + 1);
            data.setDirty();
            AuraAttributes.apply(player, playerData);
            return;
        }

        if (placedState.is(AuraBlocks.AURA_LEG_BLOCK.get())) {
            if (!playerData.canAddBlock()) {
                event.setCanceled(true);
                sendMessage(player, "You have reached the Aura block limit.");
                return;
            }
            playerData.setLegBlocks(playerData.getLegBlocks() + 1);
            data.setDirty();
            AuraAttributes.apply(player, playerData);
        }
    }

    /**
     * Keep track of removed aura blocks, and prevent destroying blocks that
     * belong to other players or outside their plot walls.
     */
    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // Block breaking uses the same location and ownership rules as placement. Non-server
        // players are ignored.
        if (!(event.getPlayer() instanceof ServerPlayer player)) {
            return;
        }

        // Only handle inner_world - Overworld blocks remain free.
        if (!player.level().dimension().equals(AuraDimensions.INNER_WORLD)) {
            return;
        }

        AuraSavedData data = AuraSavedData.get(player.getServer());
        AuraPlayerData playerData = data.getOrCreatePlayer(player);

        BlockPos pos = event.getPos();

        // Check if the position is within any valid plot
        int plotId = AuraPlotManager.getPlotIdAtPosition(pos);
        // Unlike placement, there is no separate check for unassigned ids here. An unowned id
        // still fails the ownership check below, just with a different message.
        if (plotId < 0) {
            // Position is not within any plot area
            event.setCanceled(true);
            sendMessage(player, "You cannot break blocks outside your plot.");
            return;
        }

        // Check ownership - player can only modify their own plot
        if (!playerData.hasPlot() || playerData.getPlotId() != plotId) {
            event.setCanceled(true);
            sendMessage(player, "This is not your plot.");
            return;
        }

        // Check if position is within the editable interior area
        if (!AuraPlotManager.isInsideEditableArea(pos, plotId)) {
            // Position is within the plot but on the walls - prevent modification
            event.setCanceled(true);
            sendMessage(player, "You cannot break the walls of your plot.");
            return;
        }

        BlockState state = event.getState();

        // Track aura block removals
        if (state.is(AuraBlocks.AURA_SWORD_BLOCK.get())) {
            // playerData is the same map entry that removeSwordBlock updates, so the apply call
            // sees the reduced count. The count never drops below zero.
            data.removeSwordBlock(player.getUUID());
            AuraAttributes.apply(player, playerData);
            return;
        }

        if (state.is(AuraBlocks.AURA_ARM_BLOCK.get())) {
            data.removeArmBlock(player.getUUID());
            AuraAttributes.apply(player, playerData);
            return;
        }

        if (state.is(AuraBlocks.AURA_BODY_BLOCK.get())) {
            data.removeBodyBlock(player.getUUID());
            AuraAttributes.apply(player, playerData);
            return;
        }

        if (state.is(AuraBlocks.AURA_LEG_BLOCK.get())) {
            data.removeLegBlock(player.getUUID());
            AuraAttributes.apply(player, playerData);
        }
    }

    /**
     * Send a message to the player via action bar.
     */
    private static void sendMessage(ServerPlayer player, String message) {
        // Passing true shows the text on the action bar instead of in chat.
        player.displayClientMessage(Component.literal(message), true);
    }
}
