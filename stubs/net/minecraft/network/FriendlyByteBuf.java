// Stand-in for Minecraft 1.20.1's packet buffer: length-prefixed UTF-8 strings.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private ByteBuffer reading;

    /**
     * Ignores maxLength, which Minecraft enforces; prefixes a four-byte int, not a VarInt.
     */
    public FriendlyByteBuf m_130072_(String text, int maxLength) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        written.writeBytes(ByteBuffer.allocate(4).putInt(bytes.length).array());
        written.writeBytes(bytes);
        return this;
    }

    public String m_130136_(int maxLength) {
        if (reading == null) {
            reading = ByteBuffer.wrap(written.toByteArray());
        }
        byte[] bytes = new byte[reading.getInt()];
        reading.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
