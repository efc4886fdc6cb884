package com.example.aura_cheese;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The aura as drawn in third and first person, through the mod as the host loads it. */
class AuraRenderTest {
    private static final String BLADE = "[render] neoforge_entity_unsorted_translucent_unlit aura_cheese:textures/item/aura_blade.png";
    private final Play play = new Play();

    private List<String> renders(String... actions) {
        List<String> printed = play.run(actions);
        printed.addAll(play.run("frame"));
        return printed.stream().filter(line -> line.startsWith("[render]")).toList();
    }

    @Test
    void thirdPersonDrawsTheEyeAndABladeOnEachHeldWeapon() {
        assertEquals(List.of(BLADE + " vertices=336 colours=#20A020F0,#15A020F0",
                        "[render] entity_translucent aura_cheese:textures/entity/aura_eye.png vertices=24 colours=#FFA020F0"),
                renders("key F5", "hold diamond_sword", "hold iron_axe offhand", "key G", "tick"));

        assertEquals(List.of(BLADE + " vertices=168 colours=#80FF0000,#53FF0000",
                        "[render] entity_translucent aura_cheese:textures/entity/aura_eye_5.png vertices=24 colours=#FFFF0000"),
                renders("hold stick", "op 2", "chat /aura level 100", "chat /aura color FF0000", "chat /aura eye 5"));
    }

    @Test
    void thirdPersonDrawsTheActiveBodyParts() {
        List<String> printed = renders("key F5", "key R", "tick", "click SWORD", "click ARMS", "click CHEST", "click LEGS",
                "click Close", "hold diamond_sword", "key G", "tick");

        assertEquals(List.of("[render] entity_translucent aura_cheese:textures/entity/aura_eye.png vertices=24 colours=#FFA020F0",
                "[render] entity_translucent aura_cheese:textures/entity/aura_arm.png vertices=24 colours=#20A020F0",
                "[render] neoforge_entity_unsorted_translucent_unlit aura_cheese:textures/item/aura_arm_2.png vertices=144 colours=#20A020F0,#12A020F0",
                "[render] entity_translucent aura_cheese:textures/entity/aura_body.png vertices=24 colours=#20A020F0",
                "[render] entity_translucent aura_cheese:textures/entity/aura_leg.png vertices=48 colours=#20A020F0"), printed);
        assertTrue(renders("key G", "tick").equals(List.of("[render] nothing")));
    }

    @Test
    void firstPersonDrawsTheBladeOnTheMainHandWeaponOnly() {
        assertEquals(List.of(BLADE + " vertices=168 colours=#20A020F0,#15A020F0"), renders("hold iron_axe", "key G", "tick"));
        assertEquals(List.of("[render] nothing"), renders("hold stick", "hold diamond_sword offhand"));
        assertEquals(List.of("[render] nothing"), renders("hold diamond_sword", "key R", "tick", "click SWORD", "click Close"));
    }
}
