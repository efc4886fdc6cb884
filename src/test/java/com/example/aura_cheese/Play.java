package com.example.aura_cheese;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerPlayer;

/** A new world of the stand-in game with the mod loaded, played by typed actions as the start command does. */
final class Play {
    final Main game = new Main();

    List<String> run(String... actions) {
        List<String> printed = new ArrayList<>();
        for (String action : actions) {
            printed.addAll(game.run(action));
        }
        return printed;
    }

    ServerPlayer player() {
        return game.getPlayer();
    }

    AuraPlayerData data() {
        return AuraSavedData.get(player().getServer()).getOrCreatePlayer(player());
    }
}
