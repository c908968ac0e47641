// Stand-in for Minecraft's client (MinecraftClient), playing single-player with an integrated server; also the host's actions.
package net.minecraft;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static class_310 instance;
    private static boolean modsLoaded;

    public final MinecraftServer server = new MinecraftServer();
    public final class_1937 field_1687 = new class_1937(true);
    public final class_1657 field_1724 = new class_1657();
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    private final class_10442 itemModelManager = new class_10442();

    /** Starts a new game; the first start loads the mods as Fabric does: main entrypoints, then client ones. */
    public static class_310 start() {
        instance = new class_310();
        if (!modsLoaded) {
            modsLoaded = true;
            FabricLoader.getInstance().invokeEntrypoints("main", ModInitializer.class, ModInitializer::onInitialize);
            FabricLoader.getInstance().invokeEntrypoints("client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);
        }
        return instance;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_10442 method_65386() {
        return itemModelManager;
    }

    /**
     * Runs the task at once, unlike Minecraft, which queues it when called from another thread.
     */
    public void execute(Runnable task) {
        task.run();
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            // Fixed 640 by 360 here; Minecraft uses the window's scaled size.
            screen.init(this, 640, 360);
        }
    }

    public void moveTo(double x, double y, double z) {
        for (class_1657 player : List.of(field_1724, server.player)) {
            player.x = x;
            player.y = y;
            player.z = z;
        }
    }

    /** Places a shulker box, in both worlds, as if from the given stack, holding copies of the given contents. */
    public void placeBox(class_2338 pos, class_1799 from, class_1799... contents) {
        for (class_1937 world : List.of(server.world, field_1687)) {
            class_2627 box = new class_2627(pos, class_2480.SHULKER_BOX.method_9564());
            for (int i = 0; i < contents.length; i++) {
                box.stacks.set(i, contents[i].method_7972());
            }
            box.method_57568(from);
            world.setBlock(pos, box);
        }
    }

    /** Breaks the box on the server and returns its drops. */
    public List<class_1799> breakBox(class_2338 pos) {
        class_2586 box = server.world.method_8321(pos);
        class_2680 state = box.method_11010();
        List<class_1799> drops = ((class_2480) state.method_26204()).method_9560(state, new class_8567.class_8568().method_51874(class_181.field_1228, box));
        server.world.removeBlock(pos);
        field_1687.removeBlock(pos);
        return drops;
    }

    /** Right-clicks a block: the use-block listeners, then, for a shulker box, its screen on both sides. */
    public void useBlock(class_2338 pos) {
        for (UseBlockCallback listener : UseBlockCallback.EVENT.listeners()) {
            listener.interact(field_1724, field_1687, class_1268.field_5808, new class_3965(pos));
        }
        if (server.world.method_8321(pos) instanceof class_2627 serverBox && field_1687.method_8321(pos) instanceof class_2627 clientBox) {
            server.player.field_7512 = new class_1733(serverBox, server.player.method_31548());
            method_1507(new class_495(new class_1733(clientBox, field_1724.method_31548()), field_1724.method_31548(), class_2561.method_43470("Shulker Box")));
        }
    }

    public void click(double x, double y) {
        field_1755.method_25402(new class_11909(x, y), false);
    }

    /** Presses a key: the open screen takes it first; a key it leaves goes to the key bindings. */
    public void pressKey(int keyCode) {
        if (field_1755 != null && field_1755.method_25404(new class_11908(keyCode))) {
            return;
        }
        for (class_304 binding : KeyBindingHelper.bindings()) {
            binding.onKeyPressed(keyCode);
        }
    }

    public void tick() {
        for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners()) {
            listener.onEndTick(this);
        }
    }

    public List<String> drawScreen() {
        class_332 context = new class_332();
        field_1755.method_25394(context, 0, 0, 0);
        return context.lines;
    }

    /** Renders one frame of the box at the position, seen from the camera. */
    public class_11659 renderBox(class_2338 pos, class_12075 camera) {
        class_834 renderer = new class_834();
        class_11970 state = new class_11970();
        class_11659 queue = new class_11659();
        renderer.method_74384((class_2627) field_1687.method_8321(pos), state, 0, camera.field_63078, null);
        renderer.method_3574(state, new class_4587(), queue, camera);
        return queue;
    }
}
