/*
 * Drives the label field and the display slot of an open shulker screen and checks the server-side
 * data each action leaves. The setup places a box at (2, 64, 0), stands the player at (0.5, 64,
 * 0.5), opens the box and clicks its first class_342 field; later tests move the player or replace
 * field_7512 to see which requests the server refuses. Typing and clicks go through the client,
 * while cursor and inventory are set and read on client.server.player.
 */
package fr.cyleto.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.cyleto.data.BetterShulkureData;
import fr.cyleto.data.ShulkerDisplayData;

import java.util.Collections;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2480;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_342;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BetterShulkureNetworkTest {
    private final class_2338 pos = new class_2338(2, 64, 0);
    private class_310 client;
    private class_339 field;

    @BeforeEach
    void openBox() {
        client = class_310.start();
        client.placeBox(pos, new class_1799(class_2480.SHULKER_BOX.item, 1));
        client.moveTo(0.5, 64, 0.5);
        client.useBlock(pos);
        // orElseThrow fails the setup when the opened screen has no class_342 widget.
        field = client.field_1755.children.stream().filter(widget -> widget instanceof class_342).findFirst().orElseThrow();
        client.click(field.x + 1, field.y + 1);
    }

    private ShulkerDisplayData serverData() {
        return BetterShulkureData.get(client.server.world.method_8321(pos));
    }

    private static class_1799 stack(String id, int count) {
        return new class_1799(class_1792.byId(id), count);
    }

    /**
     * Puts the given stack on the server player's cursor, then clicks 16 pixels left of the field,
     * where the display slot is, so each click starts from a known cursor.
     */
    private void clickSlotWith(class_1799 cursor) {
        client.server.player.field_7512.method_34254(cursor);
        client.click(field.x - 16, field.y + 8);
    }

    private String cursor() {
        return client.server.player.field_7512.method_34255().toString();
    }

    @Test
    void labelTypedInTheFieldReachesTheServerAndComesBack() {
        client.field_1755.type("Minerais");

        // One typed label must reach the server data, come back to the client's block entity, and
        // stay in the field.
        assertEquals("Minerais", serverData().text());
        assertEquals("Minerais", BetterShulkureData.get(client.field_1687.method_8321(pos)).text());
        assertEquals("Minerais", ((class_342) field).method_1882());

        Object screen = client.field_1755;
        // Key 69 must leave the same screen open, and 259 removes one character: Minerais becomes
        // Minerai on the server.
        client.pressKey(69);
        client.pressKey(259);
        assertSame(screen, client.field_1755);
        assertEquals("Minerai", serverData().text());
        // Key 256 closes the screen, leaving field_1755 null.
        client.pressKey(256);
        assertNull(client.field_1755);
    }

    @Test
    void displaySlotClickRules() {
        // The slot takes one item from the cursor: 3 diamonds leave 1 in the slot and 2 on the
        // cursor, and that item is drawn 23 pixels left of and 1 below the field's corner.
        clickSlotWith(stack("minecraft:diamond", 3));
        assertEquals("1 minecraft:diamond", serverData().item().toString());
        assertEquals("2 minecraft:diamond", cursor());
        assertTrue(client.drawScreen().contains("item 1 minecraft:diamond at " + (field.x - 23) + "," + (field.y + 1)));

        // When the cursor keeps items, the old diamond goes to the first inventory slot: 2
        // emeralds leave 1 in the slot and 1 on the cursor.
        clickSlotWith(stack("minecraft:emerald", 2));
        assertEquals("1 minecraft:emerald", serverData().item().toString());
        assertEquals("1 minecraft:emerald", cursor());
        assertEquals("1 minecraft:diamond", client.server.player.method_31548().main.get(0).toString());

        // A cursor of exactly one item swaps with the slot: coal goes in, the emerald comes back
        // to the cursor.
        clickSlotWith(stack("minecraft:coal", 1));
        assertEquals("1 minecraft:coal", serverData().item().toString());
        assertEquals("1 minecraft:emerald", cursor());

        // An empty cursor takes the slot's item and leaves the slot empty.
        clickSlotWith(class_1799.field_8037);
        assertEquals("1 minecraft:coal", cursor());
        assertTrue(serverData().item().method_7960());

        clickSlotWith(stack("minecraft:coal", 1));
        // With every main slot full of stone, taking one of 5 emeralds would leave the old coal
        // with nowhere to go, so the click is refused with a message and slot and cursor stay as
        // they were.
        Collections.fill(client.server.player.method_31548().main, stack("minecraft:stone", 64));
        clickSlotWith(stack("minecraft:emerald", 5));
        assertEquals("Inventaire plein.", client.server.player.actionBar.string());
        assertEquals("1 minecraft:coal", serverData().item().toString());
        assertEquals("5 minecraft:emerald", cursor());
    }

    @Test
    void nothingStoredWithoutTheOpenedShulkerScreenOrBeyondEightBlocks() {
        class_2338 other = new class_2338(-2, 64, 0);
        client.placeBox(other, new class_1799(class_2480.SHULKER_BOX.item, 1), stack("minecraft:diamond", 1));
        // A text payload for the box at (-2, 64, 0), which was never opened, changes nothing.
        ClientPlayNetworking.send(new ShulkerTextPayload(other, "Autre"));
        assertTrue(BetterShulkureData.get(client.server.world.method_8321(other)).isEmpty());

        // At x 12.5 the player is about 10.5 blocks from the box, past eight, so the typed label
        // is not stored.
        client.moveTo(12.5, 64, 0.5);
        client.field_1755.type("Loin");
        assertEquals("", serverData().text());

        client.moveTo(0.5, 64, 0.5);
        // With a plain class_1703 as field_7512, neither typed text nor a slot click is stored.
        client.server.player.field_7512 = new class_1703();
        client.field_1755.type("Ferme");
        clickSlotWith(stack("minecraft:diamond", 1));
        assertTrue(serverData().isEmpty());
    }
}
