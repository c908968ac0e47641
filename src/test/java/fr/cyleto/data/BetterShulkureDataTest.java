/*
 * Checks that a box's display data moves between the block entity, its dropped item and a newly
 * placed box, that an empty box carries none, and that saved JSON loads back with long labels cut.
 * JUnit builds a new instance per test, so each test starts its own client; data is set on and
 * read from the block entities of client.server.world.
 */
package fr.cyleto.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.google.gson.JsonObject;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2480;
import net.minecraft.class_2586;
import net.minecraft.class_2627;
import net.minecraft.class_310;
import net.minecraft.class_9323;

import org.junit.jupiter.api.Test;

class BetterShulkureDataTest {
    private final class_2338 pos = new class_2338(2, 64, 0);
    private final class_310 client = class_310.start();
    private final ShulkerDisplayData display = new ShulkerDisplayData(new class_1799(class_1792.byId("minecraft:diamond"), 3), "Minerais");

    /**
     * Places through the client but returns the block entity from client.server.world, not the
     * client's copy.
     */
    private class_2586 placedBox(class_1799 from) {
        client.placeBox(pos, from);
        return client.server.world.method_8321(pos);
    }

    /**
     * Flattens data to "item / text", or null, so one string comparison checks both parts.
     */
    private static String describe(ShulkerDisplayData data) {
        return data == null ? null : data.item() + " / " + data.text();
    }

    @Test
    void dataTravelsWithTheDroppedBoxAndBackIntoAPlacedOne() {
        BetterShulkureData.set(placedBox(new class_1799(class_2480.SHULKER_BOX.item, 1)), display);

        // The first drop must carry the display component, so the data leaves the world with the
        // item.
        List<class_1799> drops = client.breakBox(pos);
        assertEquals("1 minecraft:diamond / Minerais", describe(drops.get(0).method_58694(BetterShulkureData.SHULKER_DISPLAY_COMPONENT)));

        class_2586 placed = placedBox(drops.get(0));
        assertEquals("1 minecraft:diamond / Minerais", describe(BetterShulkureData.get(placed)));
        // method_57567 fills the builder with the box's components; the display data must be among
        // them, as it was on the drop.
        class_9323.class_9324 collected = new class_9323.class_9324();
        placed.method_57567(collected);
        assertEquals("1 minecraft:diamond / Minerais", describe(collected.method_57838().method_58694(BetterShulkureData.SHULKER_DISPLAY_COMPONENT)));
    }

    @Test
    void anEmptyBoxDropsAndCollectsNoData() {
        class_2586 box = placedBox(new class_1799(class_2480.SHULKER_BOX.item, 1));
        class_9323.class_9324 collected = new class_9323.class_9324();
        box.method_57567(collected);
        // A box whose data was never set yields no component at all, neither when collected nor on
        // its drop.
        assertNull(collected.method_57838().method_58694(BetterShulkureData.SHULKER_DISPLAY_COMPONENT));
        assertNull(client.breakBox(pos).get(0).method_58694(BetterShulkureData.SHULKER_DISPLAY_COMPONENT));
    }

    @Test
    void savedBoxReadsBackItsDataAndLongLabelsAreCut() {
        class_2586 box = placedBox(new class_1799(class_2480.SHULKER_BOX.item, 1));
        BetterShulkureData.set(box, display);
        // The JSON form holds the data under better-shulkure:display_data, which the test then
        // edits directly.
        JsonObject saved = box.save();

        class_2627 read = new class_2627(pos, box.method_11010());
        read.load(saved);
        assertEquals("1 minecraft:diamond / Minerais", describe(BetterShulkureData.get(read)));
        // A 100-character label in saved JSON loads back as its first 80 characters.
        saved.getAsJsonObject("better-shulkure:display_data").addProperty("text", "x".repeat(100));
        read.load(saved);
        assertEquals("1 minecraft:diamond / " + "x".repeat(80), describe(BetterShulkureData.get(read)));
    }
}
