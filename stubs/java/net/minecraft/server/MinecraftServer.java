// Stand-in for Minecraft's integrated server: one world and its one player.
package net.minecraft.server;

import net.minecraft.class_1937;
import net.minecraft.class_3222;

public class MinecraftServer {
    public final class_1937 world = new class_1937(false);
    public final class_3222 player = new class_3222(world);

    public void execute(Runnable task) {
        task.run();
    }
}
