/*
 * Mod entry point that wires registration onto the mod event bus: the block and shard registers,
 * network payload registration and filling of the creative tabs.
 */
package com.example.aura_cheese;

import com.mojang.logging.LogUtils;

import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

import org.slf4j.Logger;

@Mod(aura_cheese.MODID)
public class aura_cheese {
    public static final String MODID = "aura_cheese";
    public static final Logger LOGGER = LogUtils.getLogger();

    public aura_cheese(IEventBus modEventBus, ModContainer modContainer) {
        LOGGER.info("Aura Cheese loaded!");

        // The registers are attached here, during construction, so their entries exist before the
        // creative tab event or other code reads them.
        AuraBlocks.register(modEventBus);
        AuraShards.register(modEventBus);
        modEventBus.addListener(AuraNetwork::register);
        modEventBus.addListener(aura_cheese::addCreative);

    }

    private static void addCreative(BuildCreativeModeTabContentsEvent event) {
        // The tab event fires once for each tab. The two checks put block items in Building Blocks
        // and shards in Ingredients, and ignore every other tab.
        if (event.getTabKey() == CreativeModeTabs.BUILDING_BLOCKS) {
            event.accept(AuraBlocks.AURA_SWORD_BLOCK_ITEM);
            event.accept(AuraBlocks.AURA_ARM_BLOCK_ITEM);
            event.accept(AuraBlocks.AURA_BODY_BLOCK_ITEM);
            event.accept(AuraBlocks.AURA_LEG_BLOCK_ITEM);
        }

        if (event.getTabKey() == CreativeModeTabs.INGREDIENTS) {
            event.accept(AuraShards.SHARD_SWORD);
            event.accept(AuraShards.SHARD_ARM);
            event.accept(AuraShards.SHARD_BODY);
            event.accept(AuraShards.SHARD_LEG);
        }
    }


}
