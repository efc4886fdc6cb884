/*
 * Encodes payloads into a Netty buffer with their stream codecs, decodes them back, and checks
 * equality and byte counts.
 */
package com.example.aura_cheese;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import org.junit.jupiter.api.Test;

/** The payloads cross the connection through their codecs. */
class AuraPayloadsTest {
    @Test
    void actionPayloadRoundTripsAsVarInts() {
        // A value of -1 as a var int takes the longest form, and the decode must consume the
        // buffer exactly, leaving no bytes.
        for (AuraActionPayload payload : new AuraActionPayload[] {
                new AuraActionPayload(AuraActionPayload.SET_COLOR, 0xA020F0),
                new AuraActionPayload(AuraActionPayload.ADD_XP, -1)}) {
            ByteBuf buffer = Unpooled.buffer();
            AuraActionPayload.STREAM_CODEC.encode(buffer, payload);
            assertEquals(payload, AuraActionPayload.STREAM_CODEC.decode(buffer));
            assertEquals(0, buffer.readableBytes());
        }
        ByteBuf small = Unpooled.buffer();
        // A small action id and a zero value take one var-int byte each, two in all.
        AuraActionPayload.STREAM_CODEC.encode(small, new AuraActionPayload(AuraActionPayload.TOGGLE_AURA, 0));
        assertEquals(2, small.readableBytes());
    }

    @Test
    void syncPayloadRoundTripsInTwentyNineBytesWithItsPartFlags() {
        AuraPlayerData data = new AuraPlayerData();
        data.setAuraLevel(7);
        data.setAura(42.5F);
        data.setSwordAuraActive(false);
        data.setLegsAuraActive(true);
        data.setChestAuraActive(true);
        AuraSyncPayload payload = AuraSyncPayload.from(data, true);
        ByteBuf buffer = Unpooled.buffer();
        AuraSyncPayload.STREAM_CODEC.encode(buffer, payload);
        // The encoded sync payload takes 29 bytes.
        assertEquals(29, buffer.readableBytes());

        AuraSyncPayload received = AuraSyncPayload.STREAM_CODEC.decode(buffer);

        assertEquals(payload, received);
        // The part flags pack the parts into bits: legs and chest on give 12, binary 1100, with
        // the sword's bit clear.
        assertEquals(12, received.partFlags());
        assertTrue(received.isLegsAuraActive() && received.isChestAuraActive() && !received.isSwordAuraActive());
    }
}
