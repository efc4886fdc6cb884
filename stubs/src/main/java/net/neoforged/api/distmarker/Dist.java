// Stand-in for NeoForge (not the real loader): the physical side a class is meant for.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
