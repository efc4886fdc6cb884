// Stand-in for Minecraft (not the real game): a mob such as a zombie, known by its name.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    private final String name;

    public Mob(String name, Level level) {
        super(UUID.randomUUID(), level);
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
