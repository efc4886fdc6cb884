/*
 * Checks the player's aura features end to end, each test in a fresh world. It covers the toggle
 * and its refusals, drain and regain, the HUD and particles, and the control menu. It also covers
 * kill rewards and levelling, the chat commands and their permission checks, and what survives a
 * relog or respawn. Many assertions compare the server-side player data with the client's copy, so
 * they also cover the sync between the two.
 */
package com.example.aura_cheese;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Mob;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import org.junit.jupiter.api.Test;

/** The player's jobs through the mod as the host loads it, each in a new world. */
class AuraJobsTest {
    private final Play play = new Play();

    @Test
    void creativeTabsListTheBlocksAndTheShards() {
        // Prints each creative tab with the mod's items it lists; the combat tab is expected with
        // no item after its name.
        List<String> printed = play.run("creative");

        assertTrue(printed.contains("[creative] building_blocks aura_cheese:aura_sword_block aura_cheese:aura_arm_block"
                + " aura_cheese:aura_body_block aura_cheese:aura_leg_block"), printed.toString());
        assertTrue(printed.contains("[creative] ingredients aura_cheese:shard_sword aura_cheese:shard_arm"
                + " aura_cheese:shard_body aura_cheese:shard_leg"), printed.toString());
        assertTrue(printed.contains("[creative] combat"), printed.toString());
    }

    @Test
    void gTogglesTheAuraOnAndOff() {
        assertEquals(List.of("[actionbar] Aura activada"), play.run("key G", "tick"));
        // Both the server state and the client flag must follow the toggle, so a missing sync
        // fails here.
        assertTrue(AuraServerState.isActive(play.player()) && aura_cheeseClient.isAuraActive());
        assertEquals(List.of("[actionbar] Aura desactivada"), play.run("key G", "tick"));
        assertFalse(AuraServerState.isActive(play.player()) || aura_cheeseClient.isAuraActive());
    }

    @Test
    void theAuraIsRefusedAtLevelZeroAndWhenEmpty() {
        // Level commands need permission level 2, hence op first; at level 0 the aura cannot be
        // switched on.
        play.run("op 2", "chat /aura level 0");
        assertEquals(List.of("[actionbar] Tu nivel de Aura es demasiado bajo."), play.run("key G", "tick"));
        play.run("chat /aura level 1");

        // 134 ticks at 1.5 per second tick is 67 drains, enough to take 100 down to exactly 0.
        // After that, toggling is refused for lack of aura.
        List<String> drained = play.run("key G", "tick 134");
        assertEquals("[actionbar] Tu Aura se agotó.", drained.get(drained.size() - 1));
        assertEquals(0.0F, play.data().getAura());
        assertEquals(List.of("[actionbar] No tienes suficiente Aura."), play.run("key G", "tick"));
        assertFalse(AuraServerState.isActive(play.player()));
    }

    @Test
    void theAuraDrainsEverySecondTickAndRegainsEveryFourthUpToAHundred() {
        // Only the sword part is on by default, so one drain costs 1 + 0.5 = 1.5 and two ticks
        // leave 98.5, which the client also holds.
        play.run("key G", "tick 2");
        assertEquals(98.5F, play.data().getAura());
        assertEquals(98.5F, aura_cheeseClient.getAuraAmount());
        // Turning the arms on makes the drain 2.0; the three ticks here hold one drain, 98.5 to
        // 96.5.
        play.run("key R", "tick", "click ARMS", "click Close", "tick 2");
        assertEquals(96.5F, play.data().getAura());

        // With the aura off nothing drains, and regain adds 1 on every fourth tick. One tick later
        // the aura is 97.5, and eight more ticks give two regains, to 99.5. The next regain stops
        // at 100 rather than 100.5.
        play.run("key G", "tick 2");
        assertEquals(96.5F, play.data().getAura());
        play.run("tick");
        assertEquals(97.5F, play.data().getAura());
        play.run("tick 8");
        assertEquals(99.5F, play.data().getAura());
        play.run("tick 4");
        assertEquals(100.0F, play.data().getAura());
    }

    @Test
    void theHudShowsTheAuraBarOnlyBelowAHundred() {
        // At full aura the HUD draws nothing.
        assertTrue(play.run("frame").stream().noneMatch(line -> line.startsWith("[hud]")));

        List<String> printed = play.run("key G", "tick 2", "frame");

        // The bar is 120 wide from x 180. 98.5 percent of 120 is 118.2, drawn as 118, so the fill
        // ends at 298; the text shows 98.5 rounded to 99.
        assertTrue(printed.contains("[hud] fill 180 225 300 233 #AA111111"), printed.toString());
        assertTrue(printed.contains("[hud] fill 180 225 298 233 #FFA020F0"), printed.toString());
        assertTrue(printed.contains("[hud] fill 180 217 300 221 #AA111111"), printed.toString());
        assertTrue(printed.contains("[hud] text 180 205 #FFFFFFFF Aura: 99  Level: 1"), printed.toString());
    }

    @Test
    void particlesCircleThePlayerOnlyWhileTheAuraIsOn() {
        // Six portal particles per frame while the aura is on; none once it is toggled off.
        assertTrue(play.run("key G", "tick 2", "frame").contains("[particles] portal x6"));
        assertTrue(play.run("key G", "tick 2", "frame").contains("[particles] none"));
    }

    @Test
    void theMenuFlipsAPartOnTheServerAndCloses() {
        List<String> menu = play.run("key R", "tick", "frame");
        assertTrue(menu.containsAll(List.of("[screen] Aura Control", "[screen] button SWORD: ON", "[screen] button ARMS: OFF",
                "[screen] button CHEST: OFF", "[screen] button LEGS: OFF", "[screen] button INNER WORLD", "[screen] button Close",
                "[screen] text 201 42 #FFCCCCCC Aura Level: 1", "[screen] text 195 56 #FFCCCCCC Aura: 100 / 100")), menu.toString());
        // The darkened background covering the whole 480 by 270 screen must be drawn exactly once
        // per frame.
        assertEquals(1, menu.stream().filter(line -> line.equals("[screen] fill 0 0 480 270 #C0101010")).count(), menu.toString());

        // Each click flips the part on the server, and the redrawn labels show the synced state.
        List<String> flipped = play.run("click LEGS", "click SWORD", "frame");

        assertTrue(flipped.containsAll(List.of("[screen] button SWORD: OFF", "[screen] button LEGS: ON")), flipped.toString());
        assertTrue(play.data().isLegsAuraActive() && !play.data().isSwordAuraActive());
        // Still one active part, legs instead of sword, so the drain stays 1.5.
        assertTrue(play.run("chat /aura").get(0).contains("Consumo: 1.5"));
        play.run("click Close");
        assertNull(Minecraft.getInstance().screen);
    }

    @Test
    void aPlayerKillGivesXpAndOneKillAndLevelsUp() {
        // Level 1 needs 25 XP and a player kill gives 25, so the first kill levels up with nothing
        // left over; the second leaves 25 of the 27 that level 2 needs.
        List<String> printed = play.run("kill zombie");

        assertEquals("[actionbar] ¡Tu Aura ha subido a nivel 2!", printed.get(0));
        assertEquals(2, play.data().getAuraLevel());
        assertEquals(0, play.data().getAuraExperience());
        assertEquals(1, play.data().getTotalKills());
        assertEquals(1, aura_cheeseClient.getTotalKills());
        play.run("kill zombie");
        assertEquals(25, play.data().getAuraExperience());
        assertEquals(2, play.data().getTotalKills());
    }

    @Test
    void aKillBySomethingElseCountsNothingAndDropsNothing() {
        // Posts the drops event directly with a skeleton as the killer; ten tries make a missed
        // random shard drop unlikely.
        Mob zombie = new Mob("zombie", play.player().level());
        for (int i = 0; i < 10; i++) {
            LivingDropsEvent event = NeoForge.EVENT_BUS.post(
                    new LivingDropsEvent(zombie, new DamageSource(new Mob("skeleton", play.player().level()))));
            assertTrue(event.getDrops().isEmpty());
        }
        assertEquals(0, play.data().getTotalKills());
        assertEquals(0, play.data().getAuraExperience());
    }

    @Test
    void xpCarriesOverSeveralLevelsAndStopsAtTheCap() {
        // 60 XP pays 25 for level 1 and 27 for level 2, leaving 8 at level 3.
        play.run("op 2", "chat /aura xp 60");
        assertEquals(3, play.data().getAuraLevel());
        assertEquals(8, play.data().getAuraExperience());

        // At the cap of 100 a kill still counts but adds no XP.
        play.run("chat /aura level 100", "kill zombie");
        assertEquals(100, play.data().getAuraLevel());
        assertEquals(8, play.data().getAuraExperience());
        assertEquals(1, play.data().getTotalKills());
    }

    @Test
    void aboutHalfOfTheKillsDropOneOrTwoShards() {
        int drops = 0;
        // With about half of forty kills dropping, the count stays well inside the 10 to 30 bounds
        // that allow for chance; each drop is one or two shards of a single part.
        for (int i = 0; i < 40; i++) {
            String printed = play.run("kill zombie").stream().filter(line -> line.startsWith("[drops]")).findFirst().orElseThrow();
            assertTrue(printed.matches("\\[drops] (none|aura_cheese:shard_(sword|arm|body|leg) x[12])"), printed);
            drops += printed.equals("[drops] none") ? 0 : 1;
        }
        assertTrue(drops >= 10 && drops <= 30, "drops: " + drops);
    }

    @Test
    void everyoneSeesTheAuraAndSetsColourAndEye() {
        // A player without permission may read the status and set colour and eye; lower-case hex
        // is accepted and stored as 0x00FF00.
        assertEquals(List.of("[chat] Nivel de Aura: 1 | Aura: 100 | Consumo: 1.5 | Color: #A020F0"), play.run("chat /aura"));
        assertEquals(List.of("[chat] Color del Aura cambiado a #00FF00"), play.run("chat /aura color #00ff00"));
        assertEquals(List.of("[chat] Variante de ojo establecida en 4"), play.run("chat /aura eye 4"));
        assertEquals(0x00FF00, play.data().getAuraColor());
        assertEquals(4, play.data().getAuraEye());
        assertEquals(List.of("[chat] Color del Aura: #00FF00"), play.run("chat /aura color"));
    }

    @Test
    void badColoursAndOutOfBoundsArgumentsAreRefused() {
        // Five digits and non-hex digits get different messages. Eye must be 1 to 7 and XP at
        // least 1, and no refused command changes the data.
        assertEquals(List.of("[chat] Color inválido. Usa RRGGBB. Ejemplo: FF0000."), play.run("chat /aura color 12345"));
        assertEquals(List.of("[chat] Color inválido. Usa únicamente valores hexadecimales."), play.run("chat /aura color GGGGGG"));
        assertEquals(List.of("[chat] Integer must not be less than 1, found 0"), play.run("chat /aura eye 0"));
        assertEquals(List.of("[chat] Integer must not be more than 7, found 8"), play.run("chat /aura eye 8"));
        assertEquals(List.of("[chat] Integer must not be less than 1, found 0"), play.run("chat /aura xp 0"));
        assertEquals(0xA020F0, play.data().getAuraColor());
        assertEquals(1, play.data().getAuraEye());
    }

    @Test
    void adminCommandsNeedPermissionLevelTwo() {
        // Each admin command, with or without its argument, is refused below permission level 2.
        for (String command : List.of("level", "level 5", "refill", "xp", "xp 10")) {
            assertEquals(List.of("[chat] No tienes permisos de administrador."), play.run("chat /aura " + command), command);
        }
        play.run("key G", "tick 2");
        // The same actions sent straight as packets are ignored too. Level and XP stay put, and
        // the aura keeps its drained 98.5 instead of refilling.
        AuraNetwork.sendSetLevel(50);
        AuraNetwork.sendRefill();
        AuraNetwork.sendAddExperience(60);
        assertEquals(1, play.data().getAuraLevel());
        assertEquals(0, play.data().getAuraExperience());
        assertEquals(98.5F, play.data().getAura());

        play.run("op 2");
        assertEquals(List.of("[chat] Nivel de Aura establecido en 5"), play.run("chat /aura level 5"));
        assertEquals(List.of("[chat] Aura recargada al 100."), play.run("chat /aura refill"));
        // The argument type bounds the level to 100; at level 5 the XP requirement is 25 + 2 × 4 =
        // 33.
        assertEquals(List.of("[chat] Integer must not be more than 100, found 101"), play.run("chat /aura level 101"));
        assertEquals(5, play.data().getAuraLevel());
        assertEquals(100.0F, play.data().getAura());
        assertEquals(List.of("[chat] XP de Aura: 0 / 33"), play.run("chat /aura xp"));
    }

    @Test
    void theSavedDataSurvivesARelog() {
        // Level 7 with 5 XP plus a kill's 25 gives 30, short of the 37 that level 7 needs, so the
        // level stays 7.
        play.run("op 2", "chat /aura level 7", "chat /aura xp 5", "chat /aura color 112233", "chat /aura eye 6", "kill zombie",
                "key R", "tick", "click CHEST", "click INNER WORLD", "hold aura_cheese:aura_leg_block", "place 150 70 150");
        AuraPlayerData before = play.data();

        play.run("relog");

        AuraPlayerData after = play.data();
        // Relogging must load a new data object, so every value checked afterwards came through
        // saving and loading; the client colour shows the sync was sent again.
        assertTrue(before != after);
        assertEquals(7, after.getAuraLevel());
        assertEquals(30, after.getAuraExperience());
        assertEquals(0x112233, after.getAuraColor());
        assertEquals(6, after.getAuraEye());
        assertTrue(after.isChestAuraActive());
        assertEquals(1, after.getLegBlocks());
        assertEquals(0, after.getPlotId());
        assertTrue(after.isPlotCreated());
        assertEquals(1, after.getTotalKills());
        assertEquals(0x112233, aura_cheeseClient.getAuraColor());
    }

    @Test
    void loginAndRespawnTurnTheAuraOffAndLeaveNoBonus() {
        play.run("key R", "tick", "click INNER WORLD", "hold aura_cheese:aura_sword_block", "place 150 70 150", "key G", "tick");
        // One sword block gives attack damage 1.005 while the aura is on.
        assertTrue(play.run("status").get(0).contains("attack_damage=1.005"));

        // Respawning switches the aura off on both sides, moves the player to the overworld spawn
        // and drops the bonus.
        play.run("respawn");
        assertFalse(AuraServerState.isActive(play.player()) || aura_cheeseClient.isAuraActive());
        assertTrue(play.run("status").get(0).startsWith("[status] minecraft:overworld 0.5 64.0 0.5 attack_damage=1.0 "));

        // Relogging with the aura on also leaves it off with no bonus.
        play.run("key G", "tick", "relog");
        assertFalse(AuraServerState.isActive(play.player()) || aura_cheeseClient.isAuraActive());
        assertTrue(play.run("status").get(0).contains("attack_damage=1.0 "));
    }
}
