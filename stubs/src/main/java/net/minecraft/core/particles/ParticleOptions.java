// Stand-in for Minecraft (not the real game): a particle type, known by name.
package net.minecraft.core.particles;

public record ParticleOptions(String name) {
}
