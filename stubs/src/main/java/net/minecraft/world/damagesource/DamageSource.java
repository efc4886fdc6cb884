// Stand-in for Minecraft (not the real game): what caused damage, and the entity responsible for it.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Entity causingEntity;

    public DamageSource(Entity causingEntity) {
        this.causingEntity = causingEntity;
    }

    /** The entity responsible, or null. */
    public Entity getEntity() {
        return causingEntity;
    }
}
