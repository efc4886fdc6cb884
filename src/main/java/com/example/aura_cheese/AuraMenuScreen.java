/*
 * Builds a small aura control screen in one centered column. It has four toggle buttons for the
 * sword, arm, chest and leg aura parts, a button that asks the server to enter or leave the inner
 * world, and a close button. Each toggle keeps its state in its label and pushes it through a
 * setter callback on every click. render draws the current aura level and amount as text above the
 * column on every frame.
 */
package com.example.aura_cheese;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class AuraMenuScreen extends Screen {

    public AuraMenuScreen() {
        super(Component.literal("Aura Control"));
    }

    @Override
    protected void init() {
        super.init();

        // Buttons are 180 wide and centered by offsetting half their width. Rows step 28 pixels,
        // so each 20-pixel button leaves an 8-pixel gap, placing the rows at y 70, 98, 126, 154,
        // 182 and 210.
        int centerX = this.width / 2;
        int buttonWidth = 180;
        int buttonHeight = 20;
        int startY = 70;

        // Each toggle's starting label comes from the client state at the moment init runs. Later
        // clicks only flip the label and call the setter.
        addPartButton(
                centerX - (buttonWidth / 2),
                startY,
                buttonWidth,
                buttonHeight,
                "SWORD",
                aura_cheeseClient.isSwordAuraActive(),
                active -> aura_cheeseClient.setSwordAuraActive(active)
        );

        addPartButton(
                centerX - (buttonWidth / 2),
                startY + 28,
                buttonWidth,
                buttonHeight,
                "ARMS",
                aura_cheeseClient.isArmsAuraActive(),
                active -> aura_cheeseClient.setArmsAuraActive(active)
        );

        addPartButton(
                centerX - (buttonWidth / 2),
                startY + 56,
                buttonWidth,
                buttonHeight,
                "CHEST",
                aura_cheeseClient.isChestAuraActive(),
                active -> aura_cheeseClient.setChestAuraActive(active)
        );

        addPartButton(
                centerX - (buttonWidth / 2),
                startY + 84,
                buttonWidth,
                buttonHeight,
                "LEGS",
                aura_cheeseClient.isLegsAuraActive(),
                active -> aura_cheeseClient.setLegsAuraActive(active)
        );

        Minecraft mc = Minecraft.getInstance();
        // The dimension is checked once when init runs, and the lambda below captures that result,
        // so the button's label and its action always agree. A null level counts as outside.
        boolean insideInnerWorld = mc.level != null && mc.level.dimension().equals(AuraDimensions.INNER_WORLD);

        this.addRenderableWidget(Button.builder(Component.literal(insideInnerWorld ? "LEAVE INNER WORLD" : "INNER WORLD"), button -> {
            if (insideInnerWorld) {
                AuraNetwork.sendLeaveInnerWorld();
            } else {
                AuraNetwork.sendEnterInnerWorld();
            }
            // The screen closes right after the request is sent, so the captured dimension flag
            // cannot be clicked again after the world changes.
            Minecraft.getInstance().setScreen(null);
        }).bounds(centerX - (buttonWidth / 2), startY + 112, buttonWidth, buttonHeight).build());

        this.addRenderableWidget(Button.builder(Component.literal("Close"), button -> {
            Minecraft.getInstance().setScreen(null);
        }).bounds(centerX - (buttonWidth / 2), startY + 140, buttonWidth, buttonHeight).build());
    }

    private void addPartButton(
            int x,
            int y,
            int width,
            int height,
            String name,
            boolean initialState,
            Consumer<Boolean> setter
    ) {
        // The new state is derived from the label: a button currently showing OFF turns ON.
        this.addRenderableWidget(Button.builder(createPartText(name, initialState), button -> {
            // The label is the only record of the state, so changing the ON/OFF text in
            // createPartText would change how clicks toggle.
            boolean newState = button.getMessage().getString().endsWith("OFF");

            setter.accept(newState);

            button.setMessage(createPartText(name, newState));
        }).bounds(x, y, width, height).build());
    }

    private Component createPartText(String name, boolean active) {
        return Component.literal(name + ": " + (active ? "ON" : "OFF"));
    }

    private void drawCenteredPlainText(GuiGraphics guiGraphics, String text, int centerX, int y, int color) {
        int textWidth = this.font.width(text);
        // Centers the text by half its measured width, so text 60 pixels wide at centerX 200
        // starts at x 170.
        int x = centerX - (textWidth / 2);

        // The false flag draws the text without a drop shadow.
        guiGraphics.drawString(this.font, text, x, y, color, false);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // super.render draws the background first, then the widgets; the title text goes on top.
        super.render(guiGraphics, mouseX, mouseY, partialTick);

        int centerX = this.width / 2;

        // Colors are full-alpha ARGB: a white heading and light-gray stat lines. They sit at y 25,
        // 42 and 56, above the first button row at 70.
        drawCenteredPlainText(guiGraphics, "AURA CONTROL", centerX, 25, 0xFFFFFFFF);
        drawCenteredPlainText(guiGraphics, "Aura Level: " + aura_cheeseClient.getAuraLevel(), centerX, 42, 0xFFCCCCCC);
        // The amount is rounded and shown against a fixed 100 rather than a maximum read from the
        // state.
        drawCenteredPlainText(guiGraphics, "Aura: " + Math.round(aura_cheeseClient.getAuraAmount()) + " / 100", centerX, 56, 0xFFCCCCCC);
    }
}
