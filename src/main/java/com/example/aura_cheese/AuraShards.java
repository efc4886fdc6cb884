/*
 * Declares four plain shard items and registers them through a NeoForge deferred register. The mod
 * constructor calls register with the mod event bus.
 */
package com.example.aura_cheese;

import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class AuraShards {

    /**
     * The DeferredItem handles below resolve to real items only after this register has been
     * attached to the mod bus and registration has run. Calling get() earlier cannot work.
     */
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems(aura_cheese.MODID);

    // Fragmento de espada
    public static final DeferredItem<Item> SHARD_SWORD =
            ITEMS.registerSimpleItem("shard_sword");

    // Fragmento de brazo
    public static final DeferredItem<Item> SHARD_ARM =
            ITEMS.registerSimpleItem("shard_arm");

    // Fragmento de cuerpo (pecho)
    public static final DeferredItem<Item> SHARD_BODY =
            ITEMS.registerSimpleItem("shard_body");

    // Fragmento de pierna
    public static final DeferredItem<Item> SHARD_LEG =
            ITEMS.registerSimpleItem("shard_leg");

    private AuraShards() {
    }

    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
    }
}
