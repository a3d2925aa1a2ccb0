// Stand-in for Minecraft 1.20.1's packet buffer: length-prefixed UTF-8 strings (writeUtf m_130072_,
// readUtf m_130136_).
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private ByteBuffer reading;

    public FriendlyByteBuf m_130072_(String text, int maxLength) {
        if (text.length() > maxLength) {
            throw new IllegalArgumentException("String too big (was " + text.length() + " characters, max " + maxLength + ")");
        }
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
        String text = new String(bytes, StandardCharsets.UTF_8);
        if (text.length() > maxLength) {
            throw new IllegalArgumentException("The received string is longer than " + maxLength);
        }
        return text;
    }
}
