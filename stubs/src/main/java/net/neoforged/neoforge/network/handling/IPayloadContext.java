// Stand-in for NeoForge (not the real loader): what a payload handler knows of where it runs.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

@FunctionalInterface
public interface IPayloadContext {
    /** The player of the receiving side: the server's player on the server, the local player on the client. */
    Player player();
}
