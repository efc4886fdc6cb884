// Stand-in for Minecraft (not the real game): a world's boolean game rules.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class GameRules {
    public static final Key RULE_DOMOBSPAWNING = new Key("doMobSpawning", true);

    private final Map<Key, BooleanValue> rules = new HashMap<>();

    public BooleanValue getRule(Key key) {
        return rules.computeIfAbsent(key, rule -> new BooleanValue(rule.defaultValue()));
    }

    public record Key(String id, boolean defaultValue) {
    }

    public static class BooleanValue {
        private boolean value;

        BooleanValue(boolean value) {
            this.value = value;
        }

        public boolean get() {
            return value;
        }

        public void set(boolean value, MinecraftServer server) {
            this.value = value;
        }
    }
}
