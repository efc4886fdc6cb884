/*
 * Defines the network payload that carries one aura command as two integers: an action code taken
 * from the constants below and a value whose meaning depends on that action. The stream codec
 * writes and reads both as variable-length ints, and type() returns the registered identifier the
 * networking layer uses to route the payload.
 */
package com.example.aura_cheese;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record AuraActionPayload(int action, int value) implements CustomPacketPayload {
    public static final int TOGGLE_AURA = 0;
    public static final int SET_SWORD_AURA = 1;
    public static final int SET_ARMS_AURA = 2;
    public static final int SET_CHEST_AURA = 3;
    public static final int SET_LEGS_AURA = 4;
    public static final int SET_COLOR = 5;
    public static final int SET_EYE = 6;
    public static final int SET_LEVEL = 7;
    public static final int REFILL = 8;
    public static final int REQUEST_SYNC = 9;
    public static final int ENTER_INNER_WORLD = 10;
    public static final int LEAVE_INNER_WORLD = 11;
    public static final int ADD_XP = 12;

    public static final Type<AuraActionPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("aura_cheese", "aura_action"));

    /**
     * The pairs are encoded in the order listed, so action is written before value, and the
     * constructor receives them in that same order; swapping them would change the wire format.
     */
    public static final StreamCodec<ByteBuf, AuraActionPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, AuraActionPayload::action,
            ByteBufCodecs.VAR_INT, AuraActionPayload::value,
            AuraActionPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
