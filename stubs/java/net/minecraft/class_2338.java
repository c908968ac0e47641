// Stand-in for Minecraft's BlockPos: an immutable block position.
package net.minecraft;

public record class_2338(int x, int y, int z) {
    /**
     * This stub writes three ints, while Minecraft packs a block position into one long.
     */
    public static final class_9139<class_9129, class_2338> field_48404 = class_9139.of(
        (buffer, pos) -> {
            buffer.writeInt(pos.x);
            buffer.writeInt(pos.y);
            buffer.writeInt(pos.z);
        },
        buffer -> new class_2338(buffer.readInt(), buffer.readInt(), buffer.readInt())
    );

    public int method_10263() {
        return x;
    }

    public int method_10264() {
        return y;
    }

    public int method_10260() {
        return z;
    }

    public class_2338 method_10062() {
        return this;
    }
}
