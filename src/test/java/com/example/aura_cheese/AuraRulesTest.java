/*
 * Checks calculations that need no running game: the XP curve and progress, drain per active part,
 * and visibility alpha by level. It also covers the plot grid's mapping between ids and positions,
 * the editable interior, and saving and loading the saved data.
 */
package com.example.aura_cheese;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import org.junit.jupiter.api.Test;

/** The rules the jobs rest on that need no running game. */
class AuraRulesTest {
    @Test
    void xpRequirementGrowsByTwoPerLevelAndStopsAtTheCap() {
        // The requirement is 25 + 2 × (level − 1): 27 at level 2, 25 + 196 = 221 at level 99, and
        // 0 at the cap of 100.
        assertEquals(25, AuraProgression.getXpRequiredForNextLevel(1));
        assertEquals(27, AuraProgression.getXpRequiredForNextLevel(2));
        assertEquals(221, AuraProgression.getXpRequiredForNextLevel(99));
        assertEquals(0, AuraProgression.getXpRequiredForNextLevel(100));
    }

    @Test
    void progressIsXpOverRequirementCappedAtOne() {
        // 10 of 25 is 0.4 and 30 of 25 is capped at 1; at the cap, a requirement of 0 counts as
        // full progress.
        assertEquals(0.4F, AuraProgression.getProgressPercentage(1, 10), 1e-6);
        assertEquals(1.0F, AuraProgression.getProgressPercentage(1, 30));
        assertEquals(1.0F, AuraProgression.getProgressPercentage(100, 0));
        AuraPlayerData data = new AuraPlayerData();
        data.setAuraLevel(2);
        data.setAuraExperience(27);
        assertEquals(1.0F, AuraProgression.getProgressPercentage(data));
    }

    @Test
    void drainIsOnePlusHalfPerActivePart() {
        // 1 plus 0.5 per part: two parts give 2, four give 3, and new data, with only the sword
        // on, gives 1.5.
        assertEquals(1.0F, AuraMechanics.getAuraDrainAmount(false, false, false, false));
        assertEquals(2.0F, AuraMechanics.getAuraDrainAmount(true, false, false, true));
        assertEquals(3.0F, AuraMechanics.getAuraDrainAmount(true, true, true, true));
        assertEquals(1.5F, AuraMechanics.getAuraDrainAmount(new AuraPlayerData()));
    }

    @Test
    void visibilityIsZeroAtLevelZeroFloorUpToTwentyFiveThenLinear() {
        // Levels 1 to 25 share a floor of 0.125; above it the alpha matches level / 200, so 50
        // gives 0.25 and 100 gives 0.5.
        assertEquals(0.0F, AuraMechanics.getAuraVisibilityAlpha(0));
        assertEquals(0.125F, AuraMechanics.getAuraVisibilityAlpha(1));
        assertEquals(0.25F, AuraMechanics.getAuraVisibilityAlpha(50));
        assertEquals(0.5F, AuraMechanics.getAuraVisibilityAlpha(100));
    }

    @Test
    void plotOriginAndIdRoundTripOnTheGrid() {
        // Plots are 64 apart from 128 64 128, sixteen to a row. Plot 15 sits at x 128 + 15 × 64 =
        // 1088, and plot 16 starts the next row at z 192.
        assertEquals(new BlockPos(128, 64, 128), AuraPlotManager.getPlotOrigin(0));
        assertEquals(new BlockPos(1088, 64, 128), AuraPlotManager.getPlotOrigin(15));
        assertEquals(new BlockPos(128, 64, 192), AuraPlotManager.getPlotOrigin(16));
        for (int plotId : new int[] {0, 15, 16, 37}) {
            BlockPos origin = AuraPlotManager.getPlotOrigin(plotId);
            assertEquals(plotId, AuraPlotManager.getPlotIdAtPosition(origin));
            // A plot spans origin plus 0 to 47 across and heights 64 to 111, so the far top corner
            // maps back to the same id as the origin.
            assertEquals(plotId, AuraPlotManager.getPlotIdAtPosition(new BlockPos(origin.getX() + 47, 111, origin.getZ() + 47)));
        }
    }

    @Test
    void positionsBetweenBesideOrAboveThePlotsBelongToNone() {
        // 176 and 190 fall in the gaps after plot 0 and 127 lies before it. 1152 is past the
        // sixteenth column, and 112 and 63 are above and below the plot.
        assertEquals(-1, AuraPlotManager.getPlotIdAtPosition(new BlockPos(176, 70, 150)));
        assertEquals(-1, AuraPlotManager.getPlotIdAtPosition(new BlockPos(150, 70, 190)));
        assertEquals(-1, AuraPlotManager.getPlotIdAtPosition(new BlockPos(127, 70, 150)));
        assertEquals(-1, AuraPlotManager.getPlotIdAtPosition(new BlockPos(1152, 70, 150)));
        assertEquals(-1, AuraPlotManager.getPlotIdAtPosition(new BlockPos(150, 112, 150)));
        assertEquals(-1, AuraPlotManager.getPlotIdAtPosition(new BlockPos(150, 63, 150)));
    }

    @Test
    void theEditableInteriorLiesThreeBlocksInsideTheShell() {
        // The interior runs from origin + 3 to origin + 44: 131 to 172 in x and z, and 67 to 108
        // in height. A position inside plot 0 is still outside plot 1's area.
        assertTrue(AuraPlotManager.isInsideEditableArea(new BlockPos(131, 67, 131), 0));
        assertTrue(AuraPlotManager.isInsideEditableArea(new BlockPos(172, 108, 172), 0));
        assertFalse(AuraPlotManager.isInsideEditableArea(new BlockPos(130, 67, 131), 0));
        assertFalse(AuraPlotManager.isInsideEditableArea(new BlockPos(172, 109, 172), 0));
        assertFalse(AuraPlotManager.isInsideEditableArea(new BlockPos(150, 70, 150), 1));
    }

    @Test
    void savedDataLoadsWhatItSavedAndSkipsAMalformedEntry() {
        AuraSavedData saved = new AuraSavedData();
        UUID first = UUID.randomUUID();
        UUID second = UUID.randomUUID();
        saved.ensurePlot(first);
        saved.ensurePlot(second);
        saved.setAuraColor(second, 0x123456);
        saved.tryAddLegBlock(second);
        // Saved with no lookup provider; the entry with an unparsable UUID is then appended to the
        // saved player list by hand.
        var tag = saved.save(new net.minecraft.nbt.CompoundTag(), null);
        var malformed = new net.minecraft.nbt.CompoundTag();
        malformed.putString("UUID", "not-a-uuid");
        malformed.put("Data", new AuraPlayerData().save());
        tag.getList("Players", net.minecraft.nbt.Tag.TAG_COMPOUND).add(malformed);

        AuraSavedData loaded = AuraSavedData.load(tag, null);

        // The malformed entry is skipped, leaving two players. The plot counter, plot ids and
        // per-player values come back, so the next new player gets plot 2.
        assertEquals(2, loaded.getPlayerCount());
        assertEquals(2, loaded.getNextPlotId());
        assertEquals(1, loaded.getPlayer(second).getPlotId());
        assertEquals(0x123456, loaded.getPlayer(second).getAuraColor());
        assertEquals(1, loaded.getPlayer(second).getLegBlocks());
        assertEquals(2, loaded.ensurePlot(UUID.randomUUID()));
    }
}
