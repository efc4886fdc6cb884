// Stand-in for Minecraft (not the real game): the attributes the mod changes, with a player's base values.
package net.minecraft.world.entity.ai.attributes;

import java.util.List;

public final class Attributes {
    public static final Attribute ATTACK_DAMAGE = new Attribute("attack_damage", 1.0D);
    public static final Attribute ATTACK_SPEED = new Attribute("attack_speed", 4.0D);
    public static final Attribute BLOCK_BREAK_SPEED = new Attribute("block_break_speed", 1.0D);
    public static final Attribute MOVEMENT_SPEED = new Attribute("movement_speed", 0.1D);
    public static final Attribute JUMP_STRENGTH = new Attribute("jump_strength", 0.42D);
    public static final Attribute ARMOR = new Attribute("armor", 0.0D);

    public static final List<Attribute> PLAYER_ATTRIBUTES =
            List.of(ATTACK_DAMAGE, ATTACK_SPEED, BLOCK_BREAK_SPEED, MOVEMENT_SPEED, JUMP_STRENGTH, ARMOR);

    private Attributes() {
    }
}
