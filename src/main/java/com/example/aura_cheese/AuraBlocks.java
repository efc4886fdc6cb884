/*
 * Registers four plain aura blocks, each with a matching block item, through deferred registers
 * for the mod namespace. The static fields only queue the entries; they become real objects after
 * register has attached both registers to the mod event bus.
 */
package com.example.aura_cheese;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class AuraBlocks {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("aura_cheese");
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("aura_cheese");

    /**
     * All four blocks share these properties: purple map color, hardness 1.5 and blast resistance
     * 6.0.
     */
    private static BlockBehaviour.Properties auraBlockProperties() {
        return BlockBehaviour.Properties
                .of()
                .mapColor(MapColor.COLOR_PURPLE)
                .strength(1.5F, 6.0F);
    }

    public static final DeferredBlock<Block> AURA_SWORD_BLOCK =
            BLOCKS.registerSimpleBlock("aura_sword_block", auraBlockProperties());
    /**
     * Each block item reuses its block's name, so the block and item share one identifier.
     */
    public static final DeferredItem<BlockItem> AURA_SWORD_BLOCK_ITEM =
            ITEMS.registerSimpleBlockItem("aura_sword_block", AURA_SWORD_BLOCK);

    public static final DeferredBlock<Block> AURA_ARM_BLOCK =
            BLOCKS.registerSimpleBlock("aura_arm_block", auraBlockProperties());
    public static final DeferredItem<BlockItem> AURA_ARM_BLOCK_ITEM =
            ITEMS.registerSimpleBlockItem("aura_arm_block", AURA_ARM_BLOCK);

    public static final DeferredBlock<Block> AURA_BODY_BLOCK =
            BLOCKS.registerSimpleBlock("aura_body_block", auraBlockProperties());
    public static final DeferredItem<BlockItem> AURA_BODY_BLOCK_ITEM =
            ITEMS.registerSimpleBlockItem("aura_body_block", AURA_BODY_BLOCK);

    public static final DeferredBlock<Block> AURA_LEG_BLOCK =
            BLOCKS.registerSimpleBlock("aura_leg_block", auraBlockProperties());
    public static final DeferredItem<BlockItem> AURA_LEG_BLOCK_ITEM =
            ITEMS.registerSimpleBlockItem("aura_leg_block", AURA_LEG_BLOCK);

    private AuraBlocks() {
    }

    /**
     * This must be called with the mod event bus during startup; otherwise none of the queued
     * blocks or items is registered.
     */
    public static void register(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
    }
}
