// Stand-in for NeoForge (not the real loader): collects a mod's entries and registers them when the
// RegisterEvent for their registry is posted on the mod bus.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<R> {
    private final Registry<R> registry;
    private final String namespace;
    private final Map<DeferredHolder<R, ? extends R>, Supplier<? extends R>> entries = new LinkedHashMap<>();

    protected DeferredRegister(Registry<R> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    public static Blocks createBlocks(String namespace) {
        return new Blocks(namespace);
    }

    public static Items createItems(String namespace) {
        return new Items(namespace);
    }

    /**
     * Accepts entries at any time and never rejects a repeated name, unlike NeoForge, which throws
     * for duplicates and for entries added after its RegisterEvent fired.
     */
    protected <T extends R, H extends DeferredHolder<R, T>> H add(H holder, Supplier<T> factory) {
        entries.put(holder, factory);
        return holder;
    }

    /**
     * Adds another listener on every call, whereas NeoForge throws if the same register is
     * attached to a bus twice.
     */
    public void register(IEventBus bus) {
        bus.addListener(RegisterEvent.class, this::onRegister);
    }

    @SuppressWarnings("unchecked")
    private void onRegister(RegisterEvent event) {
        if (event.getRegistry() != registry) {
            return;
        }
        for (Map.Entry<DeferredHolder<R, ? extends R>, Supplier<? extends R>> entry : entries.entrySet()) {
            DeferredHolder<R, R> holder = (DeferredHolder<R, R>) entry.getKey();
            holder.bind(registry.register(holder.getId(), entry.getValue().get()));
        }
    }

    protected ResourceLocation id(String name) {
        return ResourceLocation.fromNamespaceAndPath(namespace, name);
    }

    public static class Blocks extends DeferredRegister<Block> {
        Blocks(String namespace) {
            super(BuiltInRegistries.BLOCK, namespace);
        }

        public DeferredBlock<Block> registerSimpleBlock(String name, BlockBehaviour.Properties properties) {
            return add(new DeferredBlock<>(id(name)), () -> new Block(properties));
        }
    }

    public static class Items extends DeferredRegister<Item> {
        Items(String namespace) {
            super(BuiltInRegistries.ITEM, namespace);
        }

        public DeferredItem<Item> registerSimpleItem(String name) {
            return add(new DeferredItem<>(id(name)), () -> new Item(new Item.Properties()));
        }

        public DeferredItem<BlockItem> registerSimpleBlockItem(String name, DeferredBlock<?> block) {
            return add(new DeferredItem<>(id(name)), () -> new BlockItem(block.get(), new Item.Properties()));
        }
    }
}
