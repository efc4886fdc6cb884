/*
 * Network payload that carries one player's aura stats, built from AuraPlayerData plus a separate
 * active flag. The four per-part aura toggles are packed into one int of bit flags and read back
 * by the four part getters. STREAM_CODEC writes and reads the eight fields as raw ints, a float
 * and a boolean in a fixed order.
 */
package com.example.aura_cheese;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record AuraSyncPayload(
        int auraLevel,
        int auraExperience,
        int totalKills,
        float aura,
        int auraColor,
        int auraEye,
        boolean auraActive,
        int partFlags
) implements CustomPacketPayload {

    /**
     * Identifies this payload under the mod's namespace with the path aura_sync.
     */
    public static final CustomPacketPayload.Type<AuraSyncPayload> TYPE =
            new CustomPacketPayload.Type<>(
                    ResourceLocation.fromNamespaceAndPath(aura_cheese.MODID, "aura_sync")
            );

    /**
     * Builds the flags by OR-ing one bit for each active part. For example, sword and legs active
     * give 1 | 8 = 9, and no active parts give 0.
     */
    public static AuraSyncPayload from(AuraPlayerData data, boolean auraActive) {
        int flags = 0;

        if (data.isSwordAuraActive()) {
            flags |= SWORD_FLAG;
        }
        if (data.isArmsAuraActive()) {
            flags |= ARMS_FLAG;
        }
        if (data.isChestAuraActive()) {
            flags |= CHEST_FLAG;
        }
        if (data.isLegsAuraActive()) {
            flags |= LEGS_FLAG;
        }

        return new AuraSyncPayload(
                data.getAuraLevel(),
                data.getAuraExperience(),
                data.getTotalKills(),
                data.getAura(),
                data.getAuraColor(),
                data.getAuraEye(),
                auraActive,
                flags
        );
    }

    public boolean isSwordAuraActive() {
        return (partFlags & SWORD_FLAG) != 0;
    }

    public boolean isArmsAuraActive() {
        return (partFlags & ARMS_FLAG) != 0;
    }

    public boolean isChestAuraActive() {
        return (partFlags & CHEST_FLAG) != 0;
    }

    public boolean isLegsAuraActive() {
        return (partFlags & LEGS_FLAG) != 0;
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
    /**
     * Each part owns a distinct power-of-two bit, so any combination of parts fits in the low four
     * bits without overlap.
     */
    private static final int SWORD_FLAG = 1;
    private static final int ARMS_FLAG = 2;
    private static final int CHEST_FLAG = 4;
    private static final int LEGS_FLAG = 8;
    public static final StreamCodec<ByteBuf, AuraSyncPayload> STREAM_CODEC =
            StreamCodec.of(
                    (buffer, payload) -> {
                        // The write order must match the read order in the decoder below, field
                        // for field; otherwise values land in the wrong fields when decoded.
                        buffer.writeInt(payload.auraLevel());
                        buffer.writeInt(payload.auraExperience());
                        buffer.writeInt(payload.totalKills());
                        buffer.writeFloat(payload.aura());
                        buffer.writeInt(payload.auraColor());
                        buffer.writeInt(payload.auraEye());
                        buffer.writeBoolean(payload.auraActive());
                        buffer.writeInt(payload.partFlags());
                    },
                    buffer -> new AuraSyncPayload(
                            buffer.readInt(),
                            buffer.readInt(),
                            buffer.readInt(),
                            buffer.readFloat(),
                            buffer.readInt(),
                            buffer.readInt(),
                            buffer.readBoolean(),
                            buffer.readInt()
                    )
            );
}
