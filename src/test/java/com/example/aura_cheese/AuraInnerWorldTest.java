/*
 * Drives one fresh game through typed actions to check the private plot dimension. Entering builds
 * a shelled plot once. Building is limited to the player's own interior. Aura blocks placed there
 * raise attributes only while the aura is on. Each assertion reads back printed lines: action-bar
 * messages, block queries, and a status line that carries dimension, position, spawn flags and
 * attribute values.
 */
package com.example.aura_cheese;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

/** The inner world, its plot protection and the aura blocks' bonuses, through the mod as the host loads it. */
class AuraInnerWorldTest {
    private final Play play = new Play();

    /**
     * Opens the aura menu with R, lets one tick pass so the server handles it, then clicks the
     * inner-world button; the result is everything those three actions printed.
     */
    private List<String> enter() {
        return play.run("key R", "tick", "click INNER WORLD");
    }

    @Test
    void enteringBuildsThePlotOnceAndLeavingReturnsToSpawn() {
        assertEquals(List.of("[actionbar] You have entered the Inner World."), enter());
        // Plot 0 has its origin at 128 64 128, so the arrival point 152 68 152 is the origin plus
        // 24 across and 4 up; both spawn flags are off in this dimension.
        assertTrue(play.run("status").get(0).matches("\\[status] aura_cheese:inner_world 152.0 68.0 152.0 .* spawnHostiles=false spawnPeaceful=false"));
        // The shell reads from the outside in: barrier at the origin, black concrete one block in,
        // barrier again, then a level-15 light at the first editable corner. 175 111 175 is the
        // far top corner, 150 110 150 the ceiling layer, and 176 lies in the gap beyond the plot.
        assertEquals(List.of("[block] minecraft:barrier at 128 64 128", "[block] minecraft:black_concrete at 129 65 129",
                        "[block] minecraft:barrier at 130 66 130", "[block] minecraft:light[level=15] at 131 67 131",
                        "[block] minecraft:barrier at 175 111 175", "[block] minecraft:black_concrete at 150 110 150",
                        "[block] minecraft:air at 150 70 150", "[block] minecraft:air at 176 64 128"),
                play.run("block 128 64 128", "block 129 65 129", "block 130 66 130", "block 131 67 131",
                        "block 175 111 175", "block 150 110 150", "block 150 70 150", "block 176 64 128"));
        // The stone replaces the light block at the interior corner and marks the plot, so a later
        // entry shows whether it was rebuilt.
        play.run("hold stone", "place 131 67 131");

        List<String> menu = play.run("key R", "tick", "frame");
        assertTrue(menu.contains("[screen] button LEAVE INNER WORLD"), menu.toString());
        assertEquals(List.of("[actionbar] You have left the Inner World."), play.run("click LEAVE"));
        // Leaving returns to the overworld spawn at 0.5 64 0.5 with both spawn flags back on.
        assertTrue(play.run("status").get(0).matches("\\[status] minecraft:overworld 0.5 64.0 0.5 .* spawnHostiles=true spawnPeaceful=true"));
        assertTrue(play.run("key R", "tick", "frame").contains("[screen] button INNER WORLD"));

        enter();
        // The stone is still there and the plot counter has only reached 1, so the second entry
        // reused plot 0 without building it again.
        assertEquals(List.of("[block] minecraft:stone at 131 67 131"), play.run("block 131 67 131"));
        assertEquals(1, AuraSavedData.get(play.player().getServer()).getNextPlotId());
    }

    @Test
    void onlyTheOwnInteriorCanBeBuilt() {
        enter();
        // A second player takes plot 1, origin 192 64 128, so positions in it belong to someone
        // else.
        AuraSavedData.get(play.player().getServer()).ensurePlot(UUID.randomUUID());
        play.run("hold stone");

        assertEquals(List.of("[block] minecraft:stone at 150 70 150"), play.run("place 150 70 150"));
        // x 180 falls in the gap between plots 0 and 1. z 214 lies in plot 16, first of the second
        // row, which no one holds yet. x 214 lies in the other player's plot 1, and x 129 is the
        // own plot's wall layer. Every refusal leaves the block unchanged.
        assertEquals(List.of("[actionbar] You cannot build outside your plot.", "[block] minecraft:air at 180 70 150"),
                play.run("place 180 70 150"));
        assertEquals(List.of("[actionbar] That plot has not been assigned yet.", "[block] minecraft:air at 150 70 214"),
                play.run("place 150 70 214"));
        assertEquals(List.of("[actionbar] This is not your plot.", "[block] minecraft:air at 214 70 150"),
                play.run("place 214 70 150"));
        assertEquals(List.of("[actionbar] You cannot modify the walls of your plot.", "[block] minecraft:black_concrete at 129 70 150"),
                play.run("place 129 70 150"));
        assertEquals(List.of("[actionbar] You cannot break the walls of your plot.", "[block] minecraft:black_concrete at 129 70 150"),
                play.run("break 129 70 150"));
        assertEquals(List.of("[actionbar] You cannot break blocks outside your plot.", "[block] minecraft:air at 180 70 150"),
                play.run("break 180 70 150"));
        assertEquals(List.of("[actionbar] This is not your plot.", "[block] minecraft:air at 150 70 214"),
                play.run("break 150 70 214"));
        assertEquals(List.of("[block] minecraft:air at 150 70 150"), play.run("break 150 70 150"));
        // Outside the inner world placement is not guarded; subList skips the leave message and
        // keeps only the block line of the placement.
        assertEquals(List.of("[block] minecraft:stone at 10 70 10"), play.run("key R", "tick", "click LEAVE", "place 10 70 10").subList(1, 2));
    }

    @Test
    void auraBlocksCountPerPartUpToTwiceTheLevel() {
        enter();
        // At level 1 the limit is two aura blocks in all, counted per part, so one sword and one
        // leg block fill it and the third placement is refused.
        play.run("hold aura_cheese:aura_sword_block", "place 150 70 150", "hold aura_cheese:aura_leg_block", "place 151 70 150");

        assertEquals(List.of("[actionbar] You have reached the Aura block limit.", "[block] minecraft:air at 152 70 150"),
                play.run("place 152 70 150"));
        assertEquals(1, play.data().getSwordBlocks());
        assertEquals(1, play.data().getLegBlocks());
        // Breaking an aura block lowers its part's count, which frees room for a block of any
        // part.
        play.run("break 150 70 150");
        assertEquals(0, play.data().getSwordBlocks());
        assertEquals(List.of("[block] aura_cheese:aura_leg_block at 152 70 150"), play.run("place 152 70 150"));
        assertEquals(2, play.data().getLegBlocks());
    }

    @Test
    void auraBlocksGiveTheirBonusesOnlyWhileTheAuraIsOn() {
        enter();
        // Level 10 allows 20 blocks; eight are placed: two sword, one arm, two leg and three body
        // blocks.
        play.run("op 2", "chat /aura level 10", "hold aura_cheese:aura_sword_block", "place 150 70 150", "place 151 70 150",
                "hold aura_cheese:aura_arm_block", "place 152 70 150", "hold aura_cheese:aura_leg_block", "place 153 70 150",
                "place 154 70 150", "hold aura_cheese:aura_body_block", "place 155 70 150", "place 156 70 150", "place 157 70 150");
        String base = "attack_damage=1.0 attack_speed=4.0 block_break_speed=1.0 movement_speed=0.1 jump_strength=0.42 armor=0.0";
        assertTrue(play.run("status").get(0).contains(base));

        play.run("key G", "tick");
        // The values match half a percent per block on the part's attributes. Two sword blocks
        // take attack damage 1.0 to 1.01 and attack speed 4.0 to 4.02. One arm block takes break
        // speed to 1.005. Two leg blocks take movement 0.1 to 0.101 and jump 0.42 to 0.4242. Three
        // body blocks add 0.25 armor each.
        assertTrue(play.run("status").get(0).contains("attack_damage=1.01 attack_speed=4.02 block_break_speed=1.005 "
                + "movement_speed=0.101 jump_strength=0.4242 armor=0.75"));
        play.run("key G", "tick");
        assertTrue(play.run("status").get(0).contains(base));

        play.run("key G", "tick");
        assertTrue(play.run("status").get(0).contains("attack_damage=1.01 "));
        // With only the sword part on, the aura drains 1.5 every second tick, so 100 lasts 67
        // drains, that is 134 ticks; emptying it removes the bonuses.
        List<String> drained = play.run("tick 134");
        assertEquals("[actionbar] Tu Aura se agotó.", drained.get(drained.size() - 1));
        assertTrue(play.run("status").get(0).contains(base));
    }
}
