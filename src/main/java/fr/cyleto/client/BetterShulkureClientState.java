/*
 * Client-side state that ties the mod's input, world interaction and networking together.
 * initialize registers two key bindings, a block-use hook, a per-tick handler and a receiver for
 * ShulkerDataPayload. The use hook records the last class_2480 block used, which currentShulkerPos
 * returns while that block still stands. getData reads display data from the block entity at a
 * position, and receiveData writes payload data into it and refreshes an open display screen. A
 * static map holds deduplicated items per position, and getSwitchItem cycles through them over
 * time.
 */
package fr.cyleto.client;

import fr.cyleto.Bettershulkure;
import fr.cyleto.client.config.BetterShulkureClientConfig;
import fr.cyleto.client.gui.BetterShulkureConfigScreen;
import fr.cyleto.client.gui.ShulkerDisplayScreenAccess;
import fr.cyleto.data.BetterShulkureData;
import fr.cyleto.data.ShulkerDisplayData;
import fr.cyleto.network.ShulkerDataPayload;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2480;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_304;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public final class BetterShulkureClientState {
    /**
     * Null until initialize runs; tick reads both keys, and initialize registers tick only after
     * they are assigned.
     */
    private static class_304 toggleKey;
    private static class_304 configKey;
    /**
     * Set only by the use hook and never cleared, so currentShulkerPos re-checks the block on
     * every call.
     */
    private static class_2338 lastInteractedShulker;
    /**
     * Keys are positions passed through method_10062. Values are immutable lists of count-1 stacks
     * and are never empty, because an empty result removes the entry instead.
     */
    private static final Map<class_2338, List<class_1799>> switchItemsByShulker = new HashMap<>();

    private BetterShulkureClientState() {
    }

    public static void initialize() {
        // Forces the config to be loaded, or created and written, during initialization rather
        // than on first use.
        BetterShulkureClientConfig.get();
        class_304.class_11900 category = class_304.class_11900.method_74698(Bettershulkure.id("keybindings"));

        // Default keys: 71 = G, 74 = J
        toggleKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.better-shulkure.toggle",
            71,
            category
        ));
        configKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.better-shulkure.config",
            74,
            category
        ));

        // Runs for every block use but only records a position when method_8608 holds for the
        // level and the targeted block is a class_2480.
        UseBlockCallback.EVENT.register((player, level, hand, hitResult) -> {
            if (level.method_8608() && level.method_8320(hitResult.method_17777()).method_26204() instanceof class_2480) {
                lastInteractedShulker = hitResult.method_17777().method_10062();
            }
            return class_1269.field_5811;
        });

        ClientTickEvents.END_CLIENT_TICK.register(BetterShulkureClientState::tick);
        // The handler passes the work to context.client().execute, so receiveData touches the
        // level and the screen on the client thread.
        ClientPlayNetworking.registerGlobalReceiver(ShulkerDataPayload.TYPE, (payload, context) -> context.client().execute(() -> receiveData(payload)));
    }

    public static class_2338 currentShulkerPos() {
        class_310 minecraft = class_310.method_1551();
        // Returns null before any qualifying block use or while no level is loaded.
        if (lastInteractedShulker == null || minecraft.field_1687 == null) return null;
        // If the block at the remembered position has since changed to another kind, the position
        // counts as gone.
        if (!(minecraft.field_1687.method_8320(lastInteractedShulker).method_26204() instanceof class_2480)) return null;
        return lastInteractedShulker;
    }

    public static ShulkerDisplayData getData(class_2338 pos) {
        class_310 minecraft = class_310.method_1551();
        // Callers never get null: a null position, no level or an unsupported block entity all
        // yield EMPTY.
        if (pos == null || minecraft.field_1687 == null) return ShulkerDisplayData.EMPTY;
        class_2586 blockEntity = minecraft.field_1687.method_8321(pos);
        if (!BetterShulkureData.isSupported(blockEntity)) return ShulkerDisplayData.EMPTY;
        return BetterShulkureData.get(blockEntity);
    }

    /**
     * Stores the distinct items in their first-seen order. For example, [stone x64, stone x3,
     * empty, dirt] becomes [stone, dirt]. If nothing remains, the entry is removed.
     */
    public static void rememberSwitchItems(class_2338 pos, List<class_1799> items) {
        if (pos == null || items == null) {
            return;
        }

        List<class_1799> uniqueItems = new ArrayList<>();
        for (class_1799 stack : items) {
            if (stack == null || stack.method_7960()) {
                continue;
            }

            // Reducing each stack to a count of 1 makes stacks that differ only in count compare
            // as equal under method_31577.
            class_1799 oneItem = stack.method_46651(1);
            boolean alreadyKnown = false;
            for (class_1799 knownItem : uniqueItems) {
                if (class_1799.method_31577(knownItem, oneItem)) {
                    alreadyKnown = true;
                    break;
                }
            }

            if (!alreadyKnown) {
                uniqueItems.add(oneItem);
            }
        }

        class_2338 key = pos.method_10062();
        if (uniqueItems.isEmpty()) {
            switchItemsByShulker.remove(key);
        } else {
            switchItemsByShulker.put(key, List.copyOf(uniqueItems));
        }
    }

    /**
     * Returns the empty stack when there is no position, client, player or level, when the player
     * is outside the configured radius, or when nothing is stored; otherwise it returns the item
     * whose turn it is for the current time slot.
     */
    public static class_1799 getSwitchItem(class_2338 pos, float intervalSeconds) {
        if (pos == null) {
            return class_1799.field_8037;
        }

        class_310 minecraft = class_310.method_1551();
        if (minecraft == null || minecraft.field_1724 == null || minecraft.field_1687 == null) {
            return class_1799.field_8037;
        }

        double radius = BetterShulkureClientConfig.get().displayRadius;
        // Compares the squared distance to the block centre with the squared radius, which avoids
        // a square root. With a radius of 64, the limit is 4096.
        if (minecraft.field_1724.method_5649(pos.method_10263() + 0.5D, pos.method_10264() + 0.5D, pos.method_10260() + 0.5D) > radius * radius) {
            return class_1799.field_8037;
        }

        List<class_1799> items = switchItemsByShulker.get(pos);
        if (items == null || items.isEmpty()) {
            return class_1799.field_8037;
        }

        // A zero, negative, NaN or infinite interval falls back to 3 seconds; the clamp to at
        // least 1 ns also prevents division by zero.
        float safeInterval = Float.isFinite(intervalSeconds) && intervalSeconds > 0.0F ? intervalSeconds : 3.0F;
        long intervalNanos = Math.max(1L, (long) (safeInterval * 1_000_000_000.0F));
        // With a 3 s interval the slot is 3e9 ns. At nanoTime 10e9 with three items, 10e9 / 3e9 =
        // 3 and 3 % 3 = 0, so the first item shows.
        int index = (int) ((System.nanoTime() / intervalNanos) % items.size());
        return items.get(index).method_7972();
    }

    private static void tick(class_310 minecraft) {
        BetterShulkureClientConfig config = BetterShulkureClientConfig.get();
        // The while loops drain every press queued since the last tick, and each toggle is saved
        // right away.
        while (toggleKey.method_1436()) {
            config.enabled = !config.enabled;
            config.save();
            if (minecraft.field_1724 != null) {
                minecraft.field_1724.method_7353(class_2561.method_43470("Better Shulkure: " + (config.enabled ? "actif" : "inactif")), true);
            }
        }
        while (configKey.method_1436()) {
            // The screen open at that moment is passed to the config screen's constructor.
            minecraft.method_1507(new BetterShulkureConfigScreen(minecraft.field_1755));
        }
    }

    private static void receiveData(ShulkerDataPayload payload) {
        class_310 minecraft = class_310.method_1551();
        if (minecraft.field_1687 == null) return;
        class_2586 blockEntity = minecraft.field_1687.method_8321(payload.pos());
        if (BetterShulkureData.isSupported(blockEntity)) {
            BetterShulkureData.set(blockEntity, payload.data());
        }
        // The open screen is refreshed even when the block entity was not supported and so was not
        // updated.
        if (minecraft.field_1755 instanceof ShulkerDisplayScreenAccess screenAccess) {
            screenAccess.better_shulkure$refresh(payload.pos(), payload.data());
        }
    }
}
