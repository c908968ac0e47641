// Stand-in for Minecraft's RegistryByteBuf: a byte buffer written, flipped, then read.
package net.minecraft;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class class_9129 {
    /**
     * A fixed one-mebibyte buffer that overflows, unlike Minecraft's buffer, which grows.
     */
    private final ByteBuffer buffer = ByteBuffer.allocate(1 << 20);

    public void writeInt(int value) {
        buffer.putInt(value);
    }

    public int readInt() {
        return buffer.getInt();
    }

    public void writeString(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeInt(bytes.length);
        buffer.put(bytes);
    }

    public String readString() {
        byte[] bytes = new byte[readInt()];
        buffer.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public class_9129 flip() {
        buffer.flip();
        return this;
    }
}
