/*
 * Maps numbered inner-world plots onto a fixed grid in a level and builds their walls. An id
 * becomes a grid cell: 16 cells per row along X, rows growing along Z, cells 64 blocks apart
 * starting at (128, 64, 128), each cell holding a 48-block cube. createPlot builds a three-layer
 * shell around a free interior and a light layer. getPlotIdAtPosition reverses the id-to-cell
 * mapping, and isInsideEditableArea gives the interior left inside the shell.
 * getOrCreatePlayerPlot gets a player's id from AuraSavedData, asking it to assign one if the
 * player has none yet.
 */
package com.example.aura_cheese;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LightBlock;
import net.minecraft.world.level.block.state.BlockState;

public final class AuraPlotManager {
    /**
     * Each plot is a cube 48 blocks along every edge. With a spacing of 64, there is a 16-block
     * gap between neighboring plots.
     */
    public static final int PLOT_SIZE = 48;
    public static final int PLOT_SPACING = 64;

    private static final int PLOTS_PER_ROW = 16;
    private static final int START_X = 128;
    private static final int START_Z = 128;
    private static final int BASE_Y = 64;

    private AuraPlotManager() {
    }

    public static BlockPos getPlotOrigin(int plotId) {
        // For plotId 17, x is 1 and z is 1, giving origin (192, 64, 192). floorMod and floorDiv
        // also place negative ids: -1 gives x 15 and z -1, which is origin (1088, 64, 64).
        int x = Math.floorMod(plotId, PLOTS_PER_ROW);
        int z = Math.floorDiv(plotId, PLOTS_PER_ROW);
        int originX = START_X + x * PLOT_SPACING;
        int originZ = START_Z + z * PLOT_SPACING;

        return new BlockPos(originX, BASE_Y, originZ);
    }

    public static void createPlot(ServerLevel level, int plotId) {
        BlockPos origin = getPlotOrigin(plotId);

        int minX = origin.getX();
        int minY = origin.getY();
        int minZ = origin.getZ();

        // The maximum bounds are inclusive, so 48 blocks span minX through minX+47.
        int maxX = minX + PLOT_SIZE - 1;
        int maxY = minY + PLOT_SIZE - 1;
        int maxZ = minZ + PLOT_SIZE - 1;

        /*
         * Estructura:
         *
         * - Borde exterior: Barrier.
         * - Una capa mas adentro: Black Concrete.
         * - Una capa mas adentro: Barrier.
         * - Interior libre.
         */

        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    // This is the distance to the nearest face over all three axes, which
                    // determines which shell layer the block belongs to.
                    int distanceToEdge = Math.min(
                            Math.min(x - minX, maxX - x),
                            Math.min(
                                    y - minY,
                                    maxY - y
                            )
                    );

                    distanceToEdge = Math.min(distanceToEdge, Math.min(z - minZ, maxZ - z));

                    BlockState state;

                    if (distanceToEdge == 0) {
                        state = Blocks.BARRIER.defaultBlockState();
                    } else if (distanceToEdge == 1) {
                        state = Blocks.BLACK_CONCRETE.defaultBlockState();
                    } else if (distanceToEdge == 2) {
                        state = Blocks.BARRIER.defaultBlockState();
                    } else {
                        // Blocks 3 or more from every face are left untouched rather than cleared.
                        // That leaves a 42-block interior, and about 36,504 of the 110,592
                        // positions are set.
                        continue;
                    }

                    level.setBlock(new BlockPos(x, y, z), state, Block.UPDATE_ALL);
                }
            }
        }

        /*
         * -----------------------------------------
         * Luz interna simple
         * -----------------------------------------
         *
         * Capa de bloques invisibles de luz justo encima del suelo.
         */

        BlockState light = Blocks.LIGHT.defaultBlockState().setValue(LightBlock.LEVEL, 15);

        // Offset 3 is the first interior layer above the inner barrier floor at offset 2. The
        // loops cover x and z offsets 3..44, so they fill that whole 42×42 layer with light level
        // 15.
        int lightY = minY + 3;

        for (int x = minX + 3; x <= maxX - 3; x++) {
            for (int z = minZ + 3; z <= maxZ - 3; z++) {
                level.setBlock(new BlockPos(x, lightY, z), light, Block.UPDATE_ALL);
            }
        }

        /*
         * Evita que el mundo interno genere monstruos; solo en este nivel, no en todo el servidor.
         */
        level.setSpawnSettings(false, false);
    }

    public static double getSpawnX(int plotId) {
        // Plot 0 gives 128 + 24.0 = 152.0, the middle of the 128..175 span. The Z helper works the
        // same way.
        return getPlotOrigin(plotId).getX() + PLOT_SIZE / 2.0D;
    }

    public static double getSpawnY(int plotId) {
        // This is one block above the light layer at offset 3. For plot 0 that is 68.0.
        return getPlotOrigin(plotId).getY() + 4.0D;
    }

    public static double getSpawnZ(int plotId) {
        return getPlotOrigin(plotId).getZ() + PLOT_SIZE / 2.0D;
    }

    public static int getOrCreatePlayerPlot(ServerPlayer player) {
        AuraSavedData data = AuraSavedData.get(player.getServer());
        AuraPlayerData auraData = data.getOrCreatePlayer(player);

        // The existing id is returned as is; only a player without a plot triggers an assignment
        // through AuraSavedData.
        if (!auraData.hasPlot()) {
            return data.ensurePlot(player);
        }

        return auraData.getPlotId();
    }

    public static int getPlotIdAtPosition(BlockPos pos) {
        int relativeX = pos.getX() - START_X;
        int relativeZ = pos.getZ() - START_Z;

        // floorDiv makes positions west or north of START_X and START_Z give negative cells, which
        // are rejected below.
        int x = Math.floorDiv(relativeX, PLOT_SPACING);
        int z = Math.floorDiv(relativeZ, PLOT_SPACING);

        // Cells beyond column 15 are rejected because ids wrap to the next row after 16. Rows have
        // no upper limit.
        if (x < 0 || x >= PLOTS_PER_ROW) {
            return -1;
        }

        if (z < 0) {
            return -1;
        }

        int plotId = z * PLOTS_PER_ROW + x;
        BlockPos origin = getPlotOrigin(plotId);

        int minX = origin.getX();
        int minY = origin.getY();
        int minZ = origin.getZ();

        int maxX = minX + PLOT_SIZE - 1;
        int maxY = minY + PLOT_SIZE - 1;
        int maxZ = minZ + PLOT_SIZE - 1;

        // The cell can match while the position sits in the 16-block gap or outside the Y range.
        // For example, (200, 70, 130) is in plot 1, whose X span is 192..239, but (250, 70, 130)
        // lands in the same cell and returns -1.
        if (
                pos.getX() >= minX && pos.getX() <= maxX
                        && pos.getY() >= minY && pos.getY() <= maxY
                        && pos.getZ() >= minZ && pos.getZ() <= maxZ
        ) {
            return plotId;
        }

        return -1;
    }

    public static boolean isInsideEditableArea(BlockPos pos, int plotId) {
        BlockPos origin = getPlotOrigin(plotId);

        // Offsets 3..44 on each axis are exactly the interior that createPlot leaves inside its
        // shell, and this range includes the light layer.
        int minX = origin.getX() + 3;
        int minY = origin.getY() + 3;
        int minZ = origin.getZ() + 3;

        int maxX = origin.getX() + PLOT_SIZE - 4;
        int maxY = origin.getY() + PLOT_SIZE - 4;
        int maxZ = origin.getZ() + PLOT_SIZE - 4;

        return pos.getX() >= minX && pos.getX() <= maxX
                && pos.getY() >= minY && pos.getY() <= maxY
                && pos.getZ() >= minZ && pos.getZ() <= maxZ;
    }
}
