// Stand-in for Minecraft (not the real game): codecs for plain values over a netty ByteBuf.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

public final class ByteBufCodecs {
    /** Seven bits a byte, low bits first, the high bit set on every byte but the last. */
    public static final StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of(
            (buffer, value) -> {
                int rest = value;
                while ((rest & ~0x7F) != 0) {
                    buffer.writeByte((rest & 0x7F) | 0x80);
                    rest >>>= 7;
                }
                buffer.writeByte(rest);
            },
            buffer -> {
                int value = 0;
                for (int shift = 0; shift < 35; shift += 7) {
                    byte next = buffer.readByte();
                    value |= (next & 0x7F) << shift;
                    if ((next & 0x80) == 0) {
                        return value;
                    }
                }
                throw new IllegalArgumentException("VarInt too big");
            });

    private ByteBufCodecs() {
    }
}
