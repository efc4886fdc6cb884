/*
 * Plays actions and captures one frame's draw calls to check which aura geometry is drawn, with
 * which texture, vertex count and colours. The blade follows held weapons, the eye and body parts
 * follow the menu's part flags, and colour alpha follows the aura level. The last test instead
 * records raw vertex positions to compare the first-person blade with a bare draw.
 */
package com.example.aura_cheese;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.InteractionHand;
import net.neoforged.neoforge.client.event.RenderHandEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

/** The aura as drawn in third and first person, through the mod as the host loads it. */
class AuraRenderTest {
    private static final String BLADE = "[render] neoforge_entity_unsorted_translucent_unlit aura_cheese:textures/item/aura_blade.png";
    private final Play play = new Play();

    /**
     * Runs the actions, draws one more frame, and keeps only the render lines from both.
     */
    private List<String> renders(String... actions) {
        List<String> printed = play.run(actions);
        printed.addAll(play.run("frame"));
        return printed.stream().filter(line -> line.startsWith("[render]")).toList();
    }

    @Test
    void thirdPersonDrawsTheEyeAndABladeOnEachHeldWeapon() {
        // Two weapons give two blades of 168 vertices each. Alpha 0x20 is level 1's visibility of
        // 0.125 times 255, rounded, and a dimmer second alpha is used for part of the blade. The
        // eye is drawn opaque in the aura colour.
        assertEquals(List.of(BLADE + " vertices=336 colours=#20A020F0,#15A020F0",
                        "[render] entity_translucent aura_cheese:textures/entity/aura_eye.png vertices=24 colours=#FFA020F0"),
                renders("key F5", "hold diamond_sword", "hold iron_axe offhand", "key G", "tick"));

        // Only the off-hand axe still counts as a weapon, so there is one blade. Level 100 raises
        // alpha to 0x80, half opacity, and the eye texture follows variant 5.
        assertEquals(List.of(BLADE + " vertices=168 colours=#80FF0000,#53FF0000",
                        "[render] entity_translucent aura_cheese:textures/entity/aura_eye_5.png vertices=24 colours=#FFFF0000"),
                renders("hold stick", "op 2", "chat /aura level 100", "chat /aura color FF0000", "chat /aura eye 5"));
    }

    @Test
    void thirdPersonDrawsTheActiveBodyParts() {
        List<String> printed = renders("key F5", "key R", "tick", "click SWORD", "click ARMS", "click CHEST", "click LEGS",
                "click Close", "hold diamond_sword", "key G", "tick");

        // Clicking SWORD turns that part off while the other three go on, so no blade is drawn
        // even with a sword held. Arms draw a 24-vertex cube plus a 144-vertex second mesh, and
        // legs draw two cubes.
        assertEquals(List.of("[render] entity_translucent aura_cheese:textures/entity/aura_eye.png vertices=24 colours=#FFA020F0",
                "[render] entity_translucent aura_cheese:textures/entity/aura_arm.png vertices=24 colours=#20A020F0",
                "[render] neoforge_entity_unsorted_translucent_unlit aura_cheese:textures/item/aura_arm_2.png vertices=144 colours=#20A020F0,#12A020F0",
                "[render] entity_translucent aura_cheese:textures/entity/aura_body.png vertices=24 colours=#20A020F0",
                "[render] entity_translucent aura_cheese:textures/entity/aura_leg.png vertices=48 colours=#20A020F0"), printed);
        // Switching the aura off leaves nothing drawn, not even the eye.
        assertTrue(renders("key G", "tick").equals(List.of("[render] nothing")));
    }

    @Test
    void firstPersonDrawsTheBladeOnTheMainHandWeaponOnly() {
        // First person draws one blade, for the main-hand axe.
        assertEquals(List.of(BLADE + " vertices=168 colours=#20A020F0,#15A020F0"), renders("hold iron_axe", "key G", "tick"));
        // A weapon in the off hand alone draws nothing in first person.
        assertEquals(List.of("[render] nothing"), renders("hold stick", "hold diamond_sword offhand"));
        // With the sword part off, even the main-hand sword gets no blade.
        assertEquals(List.of("[render] nothing"), renders("hold diamond_sword", "key R", "tick", "click SWORD", "click Close"));
    }

    @Test
    void atRestTheFirstPersonBladeIsMovedToTheHandWithoutATurn() {
        play.run("hold diamond_sword", "key G", "tick");
        Positions held = new Positions();
        // Posts the hand render event with zero for all its float values, the resting pose, so the
        // mod draws the blade into the recorder.
        NeoForge.EVENT_BUS.post(new RenderHandEvent(InteractionHand.MAIN_HAND, new PoseStack(), held, LightTexture.FULL_BRIGHT,
                0.0F, 0.0F, 0.0F, Minecraft.getInstance().player.getMainHandItem()));
        Positions bare = new Positions();
        // Draws the same blade with no transform as the reference.
        AuraBladeRenderer.render(new PoseStack(), bare, LightTexture.FULL_BRIGHT, 0.0F);

        assertEquals(168, held.vertices.size());
        // Taking each vertex's offset from the first cancels any translation, so offsets equal
        // within 1e-5 mean the hand pose moved the blade without turning or scaling it.
        for (int i = 1; i < held.vertices.size(); i++) {
            Vector3f moved = held.vertices.get(i).sub(held.vertices.get(0), new Vector3f());
            assertTrue(moved.equals(bare.vertices.get(i).sub(bare.vertices.get(0), new Vector3f()), 1.0E-5F), "vertex " + i);
        }
    }

    /** Keeps the position of each vertex drawn, whatever its render type. */
    private static final class Positions implements MultiBufferSource, VertexConsumer {
        /**
         * Every vertex from every buffer lands here in draw order.
         */
        final List<Vector3f> vertices = new ArrayList<>();

        /**
         * Returns itself for every render type, so all layers feed the one list.
         */
        public VertexConsumer getBuffer(RenderType renderType) {
            return this;
        }

        public VertexConsumer addVertex(float x, float y, float z) {
            vertices.add(new Vector3f(x, y, z));
            return this;
        }

        /**
         * Colour, texture, light and normal data are ignored; only positions matter to the
         * comparison.
         */
        public VertexConsumer setColor(int red, int green, int blue, int alpha) {
            return this;
        }

        public VertexConsumer setUv(float u, float v) {
            return this;
        }

        public VertexConsumer setUv1(int u, int v) {
            return this;
        }

        public VertexConsumer setUv2(int u, int v) {
            return this;
        }

        public VertexConsumer setNormal(float x, float y, float z) {
            return this;
        }
    }
}
