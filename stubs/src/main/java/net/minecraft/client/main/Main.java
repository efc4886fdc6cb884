// Stand-in for the game's start (not the real game): loads the mod as NeoForge does, joins a
// single-player world and plays it by typed actions, one a line, printing what the player sees.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.WorldData;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.RenderHandEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public final class Main {
    private static final UUID PLAYER_ID = UUID.nameUUIDFromBytes("Player".getBytes(StandardCharsets.UTF_8));

    private final Minecraft minecraft = Minecraft.getInstance();
    private final ModLoader loader = ModLoader.get();
    private final WorldData world = new WorldData();
    private final CommandDispatcher<CommandSourceStack> clientCommands = new CommandDispatcher<>();
    private ServerPlayer player;
    private int permissionLevel;
    private boolean thirdPerson;

    /** Starts a new world with a new player. */
    public Main() {
        minecraft.takeShown();
        NeoForge.EVENT_BUS.post(new RegisterClientCommandsEvent(clientCommands));
        join();
    }

    /**
     * The args are ignored, unlike Minecraft's Main, which parses launch options from them; this
     * stub reads one action per line from standard input until end of input or quit, skipping
     * blank lines and lines starting with #.
     */
    public static void main(String[] args) throws IOException {
        Main session = new Main();
        session.minecraft.takeShown().forEach(System.out::println);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.strip().equals("quit"); line = in.readLine()) {
            if (!line.isBlank() && !line.strip().startsWith("#")) {
                try {
                    session.run(line).forEach(System.out::println);
                } catch (RuntimeException exception) {
                    System.out.println("[error] " + exception);
                }
            }
        }
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    /** Runs one action and returns the lines it printed. */
    public List<String> run(String line) {
        String[] words = line.strip().split("\\s+");
        String rest = line.strip().substring(words[0].length()).strip();
        switch (words[0]) {
            case "key" -> press(words[1]);
            case "tick" -> tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
            case "chat" -> chat(rest);
            case "click" -> click(rest);
            case "frame" -> frame();
            case "hold" -> hold(words[1], words.length > 2 && words[2].equals("offhand"));
            case "kill" -> kill(words[1]);
            case "place", "break", "block" -> block(words[0], new BlockPos(
                    Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])));
            case "op" -> {
                permissionLevel = Integer.parseInt(words[1]);
                player.setPermissionLevel(permissionLevel);
                minecraft.player.setPermissionLevel(permissionLevel);
            }
            case "status" -> status();
            case "creative" -> creative();
            case "respawn" -> respawn();
            case "relog" -> {
                NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
                player.getServer().stop();
                join();
            }
            default -> minecraft.show("[error] unknown action: " + words[0]);
        }
        followServerPlayer();
        return minecraft.takeShown();
    }

    /** A new server of this world, with the player where the world last saw them. */
    private void join() {
        MinecraftServer server = new MinecraftServer(world);
        ServerLevel level = server.getLevel(world.playerDimension);
        newPlayer(server, level != null ? level : server.overworld(), world.playerPosition[0], world.playerPosition[1], world.playerPosition[2]);
        minecraft.setSingleplayerServer(server);
        minecraft.level = new Level(player.level().dimension(), WorldData.SEED);
        minecraft.player = new AbstractClientPlayer(minecraft.level, PLAYER_ID);
        minecraft.player.setPermissionLevel(permissionLevel);
        minecraft.setScreen(null);
        followServerPlayer();
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** The server's player, made anew at a place, keeping the permission level. */
    private void newPlayer(MinecraftServer server, ServerLevel level, double x, double y, double z) {
        player = new ServerPlayer(server, level, PLAYER_ID);
        player.setPos(x, y, z);
        player.setPermissionLevel(permissionLevel);
        server.setPlayer(player);
    }

    /** The client's player and level follow the server player's position and dimension. */
    private void followServerPlayer() {
        ResourceKey<Level> dimension = player.level().dimension();
        if (!minecraft.level.dimension().equals(dimension)) {
            minecraft.level = new Level(dimension, WorldData.SEED);
            minecraft.player.setLevel(minecraft.level);
        }
        minecraft.player.setPos(player.getX(), player.getY(), player.getZ());
    }

    private void press(String key) {
        int keyCode = key.matches("F\\d+") ? 289 + Integer.parseInt(key.substring(1)) : Character.toUpperCase(key.charAt(0));
        if (key.equals("F5")) {
            thirdPerson = !thirdPerson;
            minecraft.show("[camera] " + (thirdPerson ? "third person" : "first person"));
        }
        for (KeyMapping mapping : loader.keyMappings) {
            if (mapping.matches(keyCode, 0)) {
                mapping.click();
            }
        }
    }

    private void tick(int count) {
        for (int i = 0; i < count; i++) {
            // Only the Post events are posted here; NeoForge also fires ClientTickEvent.Pre and
            // PlayerTickEvent.Pre every tick.
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
            for (Player each : List.of(player, minecraft.player)) {
                each.tickCount++;
                NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(each));
            }
            player.getServer().getAllLevels().forEach(Level::tick);
            minecraft.level.tick();
        }
    }

    private void chat(String text) {
        if (!text.startsWith("/")) {
            minecraft.show("[chat] <Player> " + text);
            return;
        }
        try {
            clientCommands.execute(text.substring(1), new CommandSourceStack(minecraft.player));
        } catch (CommandSyntaxException exception) {
            minecraft.show("[chat] " + exception.getMessage());
        }
    }

    private void click(String label) {
        if (minecraft.screen == null) {
            minecraft.show("[screen] no screen is open");
            return;
        }
        minecraft.screen.getButtons().stream()
                .filter(button -> button.getMessage().getString().startsWith(label))
                .findFirst()
                .ifPresentOrElse(Button::onPress, () -> minecraft.show("[screen] no button " + label));
    }

    private void frame() {
        RecordingBuffers buffers = new RecordingBuffers();
        PoseStack poseStack = new PoseStack();
        if (thirdPerson) {
            loader.playerRenderers.get(PlayerSkin.Model.WIDE).render(minecraft.player, 0.0F, poseStack, buffers, LightTexture.FULL_BRIGHT);
        } else {
            for (InteractionHand hand : InteractionHand.values()) {
                ItemStack stack = hand == InteractionHand.MAIN_HAND ? minecraft.player.getMainHandItem() : minecraft.player.getOffhandItem();
                NeoForge.EVENT_BUS.post(new RenderHandEvent(hand, poseStack, buffers, LightTexture.FULL_BRIGHT, 0.0F, 0.0F, 0.0F, stack));
            }
        }
        buffers.print();
        GuiGraphics hud = new GuiGraphics();
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(hud));
        hud.drawn().forEach(drawn -> minecraft.show("[hud] " + drawn));
        if (minecraft.screen != null) {
            minecraft.show("[screen] " + minecraft.screen.getTitle().getString());
            minecraft.screen.getButtons().forEach(button -> minecraft.show("[screen] button " + button.getMessage().getString()));
            GuiGraphics screenGraphics = new GuiGraphics();
            minecraft.screen.render(screenGraphics, 0, 0, 0.0F);
            screenGraphics.drawn().forEach(drawn -> minecraft.show("[screen] " + drawn));
        }
        Map<String, Long> particles = minecraft.level.takeParticles().stream()
                .collect(Collectors.groupingBy(particle -> particle.name(), LinkedHashMap::new, Collectors.counting()));
        minecraft.show("[particles] " + (particles.isEmpty() ? "none" : particles.entrySet().stream()
                .map(entry -> entry.getKey() + " x" + entry.getValue()).collect(Collectors.joining(", "))));
    }

    private void hold(String id, boolean offhand) {
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));
        if (item == null) {
            minecraft.show("[error] unknown item: " + id);
            return;
        }
        for (Player each : List.of(player, minecraft.player)) {
            if (offhand) {
                each.setOffhandItem(new ItemStack(item, 1));
            } else {
                each.setMainHandItem(new ItemStack(item, 1));
            }
        }
    }

    private void kill(String name) {
        Mob mob = new Mob(name, player.level());
        mob.setPos(player.getX() + 1.0D, player.getY(), player.getZ());
        LivingDropsEvent event = NeoForge.EVENT_BUS.post(new LivingDropsEvent(mob, new DamageSource(player)));
        minecraft.show("[drops] " + (event.getDrops().isEmpty() ? "none" : event.getDrops().stream()
                .map(ItemEntity::getItem).map(stack -> stack.getItem() + " x" + stack.getCount()).collect(Collectors.joining(", "))));
    }

    private void block(String action, BlockPos pos) {
        ServerLevel level = player.serverLevel();
        if (action.equals("place")) {
            if (!(player.getMainHandItem().getItem() instanceof BlockItem blockItem)) {
                minecraft.show("[block] the main hand holds no block");
                return;
            }
            BlockState state = blockItem.getBlock().defaultBlockState();
            if (!NeoForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(pos, state, player)).isCanceled()) {
                level.setBlock(pos, state, Block.UPDATE_ALL);
            }
        } else if (action.equals("break")) {
            if (!NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(pos, level.getBlockState(pos), player)).isCanceled()) {
                level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
            }
        }
        minecraft.show("[block] " + level.getBlockState(pos) + " at " + pos.getX() + " " + pos.getY() + " " + pos.getZ());
    }

    private void status() {
        StringBuilder line = new StringBuilder("[status] " + player.level().dimension() + " "
                + player.getX() + " " + player.getY() + " " + player.getZ());
        for (var attribute : Attributes.PLAYER_ATTRIBUTES) {
            line.append(' ').append(attribute.name()).append('=').append(Math.round(player.getAttribute(attribute).getValue() * 1e6) / 1e6);
        }
        line.append(' ').append(player.serverLevel().spawnSettings());
        minecraft.show(line.toString());
    }

    private void creative() {
        for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.ALL) {
            BuildCreativeModeTabContentsEvent event = loader.modBus.post(new BuildCreativeModeTabContentsEvent(tab));
            minecraft.show("[creative] " + tab.location().getPath() + event.getEntries().stream()
                    .map(item -> " " + item).collect(Collectors.joining()));
        }
    }

    /** The player dies and comes back as a new player at the overworld spawn. */
    private void respawn() {
        MinecraftServer server = player.getServer();
        BlockPos spawn = server.overworld().getSharedSpawnPos();
        newPlayer(server, server.overworld(), spawn.getX() + 0.5D, spawn.getY(), spawn.getZ() + 0.5D);
        followServerPlayer();
        // No PlayerEvent.Clone is posted before the respawn event, though NeoForge fires one when
        // a player is recreated after death.
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
    }

    /** Records, per render type, how many vertices were drawn and in which ARGB colours. */
    private final class RecordingBuffers implements MultiBufferSource {
        private final Map<RenderType, Recorder> recorders = new LinkedHashMap<>();

        @Override
        public VertexConsumer getBuffer(RenderType renderType) {
            return recorders.computeIfAbsent(renderType, type -> new Recorder());
        }

        void print() {
            if (recorders.isEmpty()) {
                minecraft.show("[render] nothing");
            }
            recorders.forEach((type, recorder) -> {
                boolean exists = Main.class.getClassLoader().getResource(
                        "assets/" + type.texture().getNamespace() + "/" + type.texture().getPath()) != null;
                minecraft.show("[render] " + type.name() + " " + type.texture() + (exists ? "" : " MISSING")
                        + " vertices=" + recorder.vertices + " colours=" + String.join(",", recorder.colours));
            });
        }
    }

    private static final class Recorder implements VertexConsumer {
        private int vertices;
        private final Set<String> colours = new LinkedHashSet<>();

        @Override
        public VertexConsumer addVertex(float x, float y, float z) {
            vertices++;
            return this;
        }

        @Override
        public VertexConsumer setColor(int red, int green, int blue, int alpha) {
            colours.add(String.format("#%02X%02X%02X%02X", alpha, red, green, blue));
            return this;
        }

        @Override
        public VertexConsumer setUv(float u, float v) {
            return this;
        }

        @Override
        public VertexConsumer setUv1(int u, int v) {
            return this;
        }

        @Override
        public VertexConsumer setUv2(int u, int v) {
            return this;
        }

        @Override
        public VertexConsumer setNormal(float x, float y, float z) {
            return this;
        }
    }
}
