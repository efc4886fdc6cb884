package com.example.aura_cheese;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.core.particles.ParticleTypes;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import org.lwjgl.glfw.GLFW;

// This class is not created by default unless the system recognizes this class as a "Client" class.
// Do not put any code in there that must not be loaded or present on a server.
@Mod(value = "aura_cheese", dist = Dist.CLIENT)
@EventBusSubscriber(modid = "aura_cheese", value = Dist.CLIENT)
public class aura_cheeseClient {
    // Key bindings
    public static final KeyMapping AURA_KEY = new KeyMapping(
            "key.aura_cheese.activate_aura",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_G, // Default bind is G for activating/deactivating aura
            "key.categories.aura_cheese"
    );
    
    public static final KeyMapping AURA_MENU_KEY = new KeyMapping(
            "key.aura_cheese.aura_menu",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_R, // Default bind is R for opening the aura menu
            "key.categories.aura_cheese"
    );
    
    // Aura experience from the synced client state
    public static int getAuraExperience() {
        return AuraClientSyncState.getAuraExperience();
    }
    
    // Total kills from the synced client state
    public static int getTotalKills() {
        return AuraClientSyncState.getTotalKills();
    }
    
    // XP required for the next level
    public static int getXpRequiredForNextLevel() {
        // Both XP values use the synced level, so they follow whatever level the client last
        // received.
        return AuraProgression.getXpRequiredForNextLevel(getAuraLevel());
    }
    
    // XP progress percentage for the progress bar
    public static float getAuraXpProgress() {
        return AuraProgression.getProgressPercentage(getAuraLevel(), getAuraExperience());
    }
    
    // Asks the server to add experience
    public static void addAuraExperience(int amount) {
        // This only sends a request; getAuraExperience keeps returning the synced state, not a
        // locally added value.
        AuraNetwork.sendAddExperience(amount);
    }
    
    // Getters for aura components
    public static boolean isAuraActive() { 
        return AuraClientSyncState.isAuraActive();
    }
    
    public static boolean isSwordAuraActive() { 
        return AuraClientSyncState.isSwordAuraActive();
    }
    
    public static boolean isArmsAuraActive() { 
        return AuraClientSyncState.isArmsAuraActive();
    }
    
    public static boolean isChestAuraActive() { 
        return AuraClientSyncState.isChestAuraActive();
    }
    
    public static boolean isLegsAuraActive() { 
        return AuraClientSyncState.isLegsAuraActive();
    }
    
    // Returns the color of the aura
    public static int getAuraColor() { 
        return AuraClientSyncState.getAuraColor();
    }
    
    // Returns the eye type of the aura
    public static int getAuraEye() { 
        return AuraClientSyncState.getAuraEye();
    }
    
    // Returns the level of the aura
    public static int getAuraLevel() { 
        return AuraClientSyncState.getAuraLevel();
    }
    
    // Returns the current aura amount
    public static float getAuraAmount() { 
        return AuraClientSyncState.getAura();
    }
    
    // Setter methods that send network packets to the server
    public static void setSwordAuraActive(boolean active) { 
        AuraNetwork.sendSetPart(AuraActionPayload.SET_SWORD_AURA, active);
    }
    
    public static void setArmsAuraActive(boolean active) { 
        AuraNetwork.sendSetPart(AuraActionPayload.SET_ARMS_AURA, active);
    }
    
    public static void setChestAuraActive(boolean active) { 
        AuraNetwork.sendSetPart(AuraActionPayload.SET_CHEST_AURA, active);
    }
    
    public static void setLegsAuraActive(boolean active) { 
        AuraNetwork.sendSetPart(AuraActionPayload.SET_LEGS_AURA, active);
    }
    
    public static void setAuraColor(int color) { 
        AuraNetwork.sendSetColor(color);
    }
    
    public static void setAuraEye(int eye) { 
        AuraNetwork.sendSetEye(eye);
    }
    
    public static void setAuraLevel(int level) { 
        AuraNetwork.sendSetLevel(level);
    }

    public static void refillAura() {
        AuraNetwork.sendRefill();
    }

    public static float getAuraDrainAmount() {
        // The drain is computed from the four synced part flags, so it changes only after the
        // client receives a sync.
        return AuraMechanics.getAuraDrainAmount(
                isSwordAuraActive(),
                isArmsAuraActive(),
                isChestAuraActive(),
                isLegsAuraActive()
        );
    }

    public static float getAuraVisibilityAlpha() {
        return AuraMechanics.getAuraVisibilityAlpha(getAuraLevel());
    }

    /**
     * With dist set to CLIENT, this constructor only runs on the client side.
     */
    public aura_cheeseClient(ModContainer container) {
        aura_cheese.LOGGER.info("Aura Cheese client initialized!");
    }

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        // Both mappings must be registered in this event, or they won't show up in the controls
        // screen or receive key presses.
        event.register(AURA_KEY);
        event.register(AURA_MENU_KEY);
    }

    // The player layers live in this client-only class, so a dedicated server never loads them.
    @SubscribeEvent
    public static void addPlayerLayers(EntityRenderersEvent.AddLayers event) {
        // One renderer per skin model; each gets both layers so the aura shows with any model.
        for (PlayerSkin.Model skin : event.getSkins()) {
            PlayerRenderer playerRenderer = event.getSkin(skin);

            // Skins with no renderer are skipped instead of failing.
            if (playerRenderer != null) {
                playerRenderer.addLayer(new AuraThirdPersonLayer(playerRenderer));
                playerRenderer.addLayer(new AuraBodyPartsLayer(playerRenderer));
                aura_cheese.LOGGER.info("Aura layers added to player renderer: {}", skin);
            }
        }
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Some client setup code
        aura_cheese.LOGGER.info("Aura Cheese client setup complete!");
    }
    
    // Handle key press for activating the aura and aura tick logic
    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        
        // Every later step dereferences the player, so nothing runs until a world is joined.
        if (minecraft.player == null) return;
        
        // Open the aura menu if the menu key is pressed
        if (AURA_MENU_KEY.consumeClick()) {
            minecraft.setScreen(new AuraMenuScreen());
            // Returning here leaves any queued toggle presses for a later tick and skips this
            // tick's particles.
            return;
        }
        
        // Process all queued key presses (for the quick toggle)
        while (AURA_KEY.consumeClick()) {
            // Each queued press sends its own toggle packet, so two presses in one tick send two
            // packets.
            AuraNetwork.sendToggleAura();
        }
        
        // Add portal particle effects when aura is active for visual feedback
        if (isAuraActive() && minecraft.level != null) {
            // Create a circular portal effect around the player
            for (int i = 0; i < 3; i++) { // Spawn three particles each tick
                // The angle is uniform over a full circle, and the radius falls between 0.6 and
                // 1.1, so particles form a ring around the player rather than a filled disc.
                double angle = minecraft.player.getRandom().nextDouble() * Math.PI * 2;
                // Random radius between 0.6 and 1.1
                double radius = 0.6 + minecraft.player.getRandom().nextDouble() * 0.5;
                double x = minecraft.player.getX() + Math.cos(angle) * radius;
                // Random height from 0.3 to 1.9 above the feet
                double y = minecraft.player.getY() + 0.3 + minecraft.player.getRandom().nextDouble() * 1.6;
                double z = minecraft.player.getZ() + Math.sin(angle) * radius;
                
                // Use portal particles with slight upward motion
                minecraft.level.addParticle(
                    ParticleTypes.PORTAL,
                    x, y, z,
                    0, 0.02, 0  // Slight upward motion
                );
            }
        }
    }
    
    // Handle rendering aura bar in HUD - ONLY when not full
    @SubscribeEvent
    public static void renderAuraBar(RenderGuiEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player == null) return;
        
        float aura = getAuraAmount();
        
        // Don't render the bar if aura is full (100%)
        if (aura >= AuraPlayerData.MAX_AURA) return;
        
        GuiGraphics guiGraphics = event.getGuiGraphics();
        int screenWidth = minecraft.getWindow().getGuiScaledWidth();
        int screenHeight = minecraft.getWindow().getGuiScaledHeight();
        
        // Determine bar position and size
        int barWidth = 120;
        int barHeight = 8;
        // Centers the bar horizontally; a scaled width of 480 puts it at x = 180.
        int x = (screenWidth - barWidth) / 2;
        int y = screenHeight - 45; // Position above hotbar
        
        // First draw the XP progress bar (above the aura bar)
        int xpBarHeight = 4;
        // The XP bar spans y - 8 to y - 4, leaving a 4-pixel gap above the aura bar.
        int xpY = y - 8; // Position above the aura bar
        float xpProgress = getAuraXpProgress();
        // The cast truncates, so 0.5 progress fills 60 pixels and 0.999 fills 119.
        int xpWidth = (int)(barWidth * xpProgress);
        
        // Draw XP bar background
        guiGraphics.fill(x, xpY, x + barWidth, xpY + xpBarHeight, 0xAA111111);
        
        // Draw XP progress
        guiGraphics.fill(x, xpY, x + xpWidth, xpY + xpBarHeight, 0xFFAAAAAA);
        
        // Create a clamped percentage value (never exceeds 1.0 or below 0.0)
        float percentage = aura / AuraPlayerData.MAX_AURA;
        // With aura already below 100 here, this clamp mainly keeps a negative value from giving a
        // negative width; for example, 37.5 aura gives 0.375 and 45 of 120 pixels.
        if (percentage < 0.0f) {
            percentage = 0.0f;
        }
        if (percentage > 1.0f) {
            percentage = 1.0f;
        }
        
        // Width of the filled portion
        int filledWidth = (int)(barWidth * percentage);
        
        // Draw background
        guiGraphics.fill(x, y, x + barWidth, y + barHeight, 0xAA111111);
        
        // Get the aura color
        int auraColor = getAuraColor();
        // Convert to full alpha color
        int auraColorARGB = 0xFF000000 | auraColor;
        
        // Draw filled portion with the aura color
        guiGraphics.fill(x, y, x + filledWidth, y + barHeight, auraColorARGB);
        
        // Draw aura amount and level
        String auraText = "Aura: " + Math.round(aura) + "  Level: " + getAuraLevel();
        guiGraphics.drawString(minecraft.font, auraText, x, xpY - 12, 0xFFFFFFFF, true); // White text with shadow, above the XP bar
    }
}
