// Stand-in for Minecraft (not the real game): what a world keeps on disk between two servers of it:
// saved data, blocks and where the player was.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class WorldData {
    public static final long SEED = 20241017L;

    public final Map<String, CompoundTag> savedData = new HashMap<>();
    public final Map<ResourceKey<Level>, Map<BlockPos, BlockState>> blocks = new HashMap<>();
    public ResourceKey<Level> playerDimension = Level.OVERWORLD;
    public double[] playerPosition = {0.5D, 64.0D, 0.5D};
}
