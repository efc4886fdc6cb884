/*
 * Adds aura shards to the drops of mobs killed by a player on the server. Each kill has about a
 * 50% chance to give one or two shards of a random kind.
 */
package com.example.aura_cheese;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

@EventBusSubscriber(modid = aura_cheese.MODID)
public final class AuraShardDrops {

    private static final float SHARD_DROP_CHANCE = 0.50F;
    private static final int MIN_SHARDS = 1;
    private static final int MAX_SHARDS = 2;

    private AuraShardDrops() {
    }

    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        if (!(event.getEntity() instanceof Mob mob)) {
            return;
        }

        // The killer must be the entity behind the damage source; kills by the environment or by
        // other mobs drop no shard.
        if (!(event.getSource().getEntity() instanceof Player player)) {
            return;
        }

        if (!(player instanceof ServerPlayer serverPlayer)) {
            return;
        }

        // nextFloat returns a value in [0,1), so values above 0.5 skip the drop, which leaves
        // roughly half of all kills with a shard.
        if (mob.getRandom().nextFloat() > SHARD_DROP_CHANCE) {
            return;
        }

        Item shard = getRandomShard(mob);
        // nextInt(2) yields 0 or 1, so the amount is always 1 or 2.
        int amount = MIN_SHARDS + mob.getRandom().nextInt((MAX_SHARDS - MIN_SHARDS) + 1);

        ItemStack stack = new ItemStack(shard, amount);
        ItemEntity itemEntity = new ItemEntity(mob.level(), mob.getX(), mob.getY(), mob.getZ(), stack);
        event.getDrops().add(itemEntity);
    }

    private static Item getRandomShard(Mob mob) {
        // Gives four equally likely results from 0 to 3; a result of 3 falls to the default and
        // gives the leg shard.
        int type = mob.getRandom().nextInt(4);
        return switch (type) {
            case 0 -> AuraShards.SHARD_SWORD.get();
            case 1 -> AuraShards.SHARD_ARM.get();
            case 2 -> AuraShards.SHARD_BODY.get();
            default -> AuraShards.SHARD_LEG.get();
        };
    }
}
