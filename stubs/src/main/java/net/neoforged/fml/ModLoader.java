// Stand-in for NeoForge's mod loader (not the real one): loads the mods listed in
// META-INF/neoforge.mods.toml into a client as NeoForge does, once per JVM.
package net.neoforged.fml;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.ItemTags;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    private static ModLoader loaded;

    /** The mod bus takes only IModBusEvent types. */
    public final IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public final Map<PlayerSkin.Model, PlayerRenderer> playerRenderers = new EnumMap<>(PlayerSkin.Model.class);

    private ModLoader() {
    }

    public static synchronized ModLoader get() {
        if (loaded == null) {
            loaded = new ModLoader();
            loaded.load();
        }
        return loaded;
    }

    private void load() {
        ItemTags.SWORDS.location(); // the vanilla blocks, items and tags exist before any mod
        // Only the first mods.toml on the classpath is read, where NeoForge loads every mod file
        // it finds.
        URL toml = ModLoader.class.getClassLoader().getResource(MODS_TOML);
        if (toml == null) {
            throw new IllegalStateException("No " + MODS_TOML + " on the classpath: there is no mod to load");
        }
        try {
            Set<String> modIds = readModIds(toml);
            // Mod classes must sit in a directory, since Path.of fails on a jar URL unless its
            // file system is open; NeoForge reads mod jars.
            List<Class<?>> classes = findClasses(Path.of(toml.toURI()).getParent().getParent());
            List<Class<?>> entryClasses = new ArrayList<>(classes.stream()
                    .filter(type -> type.isAnnotationPresent(Mod.class) && modIds.contains(type.getAnnotation(Mod.class).value())
                            && Arrays.asList(type.getAnnotation(Mod.class).dist()).contains(Dist.CLIENT))
                    .toList());
            entryClasses.sort(Comparator.comparing(type -> type.getAnnotation(Mod.class).dist().length == 1));
            for (Class<?> entryClass : entryClasses) {
                construct(entryClass, new ModContainer(entryClass.getAnnotation(Mod.class).value()));
            }
            for (Class<?> type : classes) {
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                if (subscriber != null && modIds.contains(subscriber.modid()) && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                    subscribe(type);
                }
            }
        } catch (IOException | URISyntaxException | ReflectiveOperationException exception) {
            throw new IllegalStateException("Could not load the mods", exception);
        }
        // RegisterEvent fires here for blocks and items only, and no common setup event is posted,
        // while NeoForge covers every registry and posts FMLCommonSetupEvent first.
        modBus.post(new RegisterEvent(BuiltInRegistries.BLOCK));
        modBus.post(new RegisterEvent(BuiltInRegistries.ITEM));
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new RegisterKeyMappingsEvent(keyMappings));
        playerRenderers.put(PlayerSkin.Model.WIDE, new PlayerRenderer(false));
        playerRenderers.put(PlayerSkin.Model.SLIM, new PlayerRenderer(true));
        modBus.post(new EntityRenderersEvent.AddLayers(playerRenderers));
    }

    private static Set<String> readModIds(URL toml) throws IOException {
        Set<String> modIds = new HashSet<>();
        try (InputStream in = toml.openStream()) {
            // A regex finds modId only as a double-quoted value in a [[mods]] table; NeoForge
            // parses full TOML, single-quoted strings included.
            for (String table : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("(?m)^\\s*(?=\\[)")) {
                Matcher modId = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"").matcher(table);
                if (table.startsWith("[[mods]]") && modId.find()) {
                    modIds.add(modId.group(1));
                }
            }
        }
        return modIds;
    }

    private static List<Class<?>> findClasses(Path root) throws IOException, ClassNotFoundException {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                if (!name.equals("module-info.class")) {
                    classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, ModLoader.class.getClassLoader()));
                }
            }
        }
        return classes;
    }

    /** Passes the mod bus, the container and the side by parameter type. */
    private void construct(Class<?> entryClass, ModContainer container) throws ReflectiveOperationException {
        // Takes the first public constructor and passes null for any other parameter type, where
        // NeoForge rejects parameter types it cannot supply.
        Constructor<?> constructor = entryClass.getConstructors()[0];
        Object[] arguments = Arrays.stream(constructor.getParameterTypes())
                .map(type -> type == IEventBus.class ? modBus : type == ModContainer.class ? container : type == Dist.class ? Dist.CLIENT : null)
                .toArray();
        try {
            constructor.newInstance(arguments);
        } catch (InvocationTargetException exception) {
            throw new IllegalStateException("Failed to construct " + entryClass.getName(), exception.getCause());
        }
    }

    /** Each static @SubscribeEvent method goes on the mod bus when its event is an IModBusEvent, else on the game bus. */
    @SuppressWarnings("unchecked")
    private void subscribe(Class<?> type) {
        for (Method method : type.getDeclaredMethods()) {
            SubscribeEvent annotation = method.getAnnotation(SubscribeEvent.class);
            // Non-static or wrongly shaped listeners are skipped silently here, where NeoForge's
            // bus throws when a class holding them is registered.
            if (annotation == null || !Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 1) {
                continue;
            }
            Class<Event> eventType = (Class<Event>) method.getParameterTypes()[0];
            IEventBus bus = IModBusEvent.class.isAssignableFrom(eventType) ? modBus : NeoForge.EVENT_BUS;
            bus.addListener(annotation.priority(), annotation.receiveCanceled(), eventType, event -> {
                try {
                    method.invoke(null, event);
                } catch (InvocationTargetException exception) {
                    throw exception.getCause() instanceof RuntimeException cause ? cause : new IllegalStateException(exception.getCause());
                } catch (IllegalAccessException exception) {
                    throw new IllegalStateException(exception);
                }
            });
        }
    }
}
