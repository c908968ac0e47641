// Stand-in for Minecraft's ServerPlayerEntity: a player in the server's world.
package net.minecraft;

public class class_3222 extends class_1657 {
    private final class_1937 world;

    public class_3222(class_1937 world) {
        this.world = world;
    }

    public class_1937 method_51469() {
        return world;
    }
}
