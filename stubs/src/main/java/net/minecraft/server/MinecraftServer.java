// Stand-in for Minecraft (not the real game): the integrated server of a single-player world. It has the
// overworld and one level for each data/<ns>/dimension/<name>.json on the classpath, as a real server
// loads datapack dimensions.
package net.minecraft.server;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.WorldData;

public class MinecraftServer {
    private final WorldData world;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    /**
     * One storage for all levels, unlike Minecraft, where each level keeps its own.
     */
    private final DimensionDataStorage dataStorage;
    /**
     * A single player, unlike Minecraft, whose server tracks all connected players in a player
     * list.
     */
    private ServerPlayer player;

    public MinecraftServer(WorldData world) {
        this.world = world;
        this.dataStorage = new DimensionDataStorage(world.savedData);
        // The nether and end come only from dimension files here, unlike Minecraft's default
        // world, which includes both.
        addLevel(Level.OVERWORLD);
        try {
            Enumeration<URL> roots = MinecraftServer.class.getClassLoader().getResources("data");
            while (roots.hasMoreElements()) {
                findDimensions(roots.nextElement().toURI());
            }
        } catch (IOException | URISyntaxException exception) {
            throw new IllegalStateException("Could not read the datapacks", exception);
        }
    }

    private void findDimensions(URI dataFolder) throws IOException {
        try (FileSystem jar = "jar".equals(dataFolder.getScheme()) ? FileSystems.newFileSystem(dataFolder, Map.of()) : null) {
            Path root = jar != null ? jar.provider().getPath(dataFolder) : Path.of(dataFolder);
            try (Stream<Path> files = Files.walk(root)) {
                // Only files directly in a dimension folder count, unlike Minecraft, which also
                // reads nested ones such as dimension/sub/x.json.
                files.map(root::relativize)
                        .filter(file -> file.getNameCount() == 3 && file.getName(1).toString().equals("dimension")
                                && file.getName(2).toString().endsWith(".json"))
                        .forEach(file -> {
                            String name = file.getName(2).toString();
                            addLevel(ResourceKey.create(Registries.DIMENSION, ResourceLocation.fromNamespaceAndPath(
                                    file.getName(0).toString(), name.substring(0, name.length() - ".json".length()))));
                        });
            }
        }
    }

    private void addLevel(ResourceKey<Level> dimension) {
        levels.putIfAbsent(dimension, new ServerLevel(this, dimension,
                world.blocks.computeIfAbsent(dimension, key -> new HashMap<>()), WorldData.SEED));
    }

    public ServerLevel overworld() {
        return levels.get(Level.OVERWORLD);
    }

    /** Null when the server has no such level. */
    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public Collection<ServerLevel> getAllLevels() {
        return levels.values();
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    public void setPlayer(ServerPlayer player) {
        this.player = player;
    }

    /** Saves every SavedData and where the player is into the world. */
    public void stop() {
        dataStorage.save();
        world.playerDimension = player.level().dimension();
        world.playerPosition = new double[] {player.getX(), player.getY(), player.getZ()};
    }
}
