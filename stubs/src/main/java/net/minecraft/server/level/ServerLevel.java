// Stand-in for Minecraft (not the real game): a level on the server, keeping block states by position
// and whether mobs may spawn in it (both kinds at the start of each server, as the game sets them).
package net.minecraft.server.level;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final Map<BlockPos, BlockState> blocks;
    private boolean spawnHostiles = true;
    private boolean spawnPeaceful = true;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Map<BlockPos, BlockState> blocks, long seed) {
        super(dimension, seed);
        this.server = server;
        this.blocks = blocks;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (state.is(Blocks.AIR)) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        return true;
    }

    public void setSpawnSettings(boolean spawnHostiles, boolean spawnPeaceful) {
        this.spawnHostiles = spawnHostiles;
        this.spawnPeaceful = spawnPeaceful;
    }

    public String spawnSettings() {
        return "spawnHostiles=" + spawnHostiles + " spawnPeaceful=" + spawnPeaceful;
    }

    public DimensionDataStorage getDataStorage() {
        return server.getDataStorage();
    }

    public BlockPos getSharedSpawnPos() {
        return new BlockPos(0, 64, 0);
    }
}
