/*
 * Renders one shulker box with a fixed label and display item and checks what the mod adds to the
 * frame under different settings. Each test gets a fresh client and box from the setup, but the
 * config is the one shared instance from get(), so the setup rewrites every field a test may
 * change. renderBox returns the drawn entries; entry 0 is present even when the mod draws nothing,
 * and the mod's item and text follow at 1 and 2.
 */
package fr.cyleto.client.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.cyleto.client.config.BetterShulkureClientConfig;
import fr.cyleto.data.BetterShulkureData;
import fr.cyleto.data.ShulkerDisplayData;

import java.util.List;

import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2480;
import net.minecraft.class_310;

import org.joml.Quaternionf;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ShulkerBoxRendererMixinTest {
    private final class_2338 pos = new class_2338(2, 64, 0);
    private final class_12075 camera = new class_12075();
    private final BetterShulkureClientConfig config = BetterShulkureClientConfig.get();
    private class_310 client;

    @BeforeEach
    void boxWithLabelAndItem() {
        client = class_310.start();
        client.placeBox(pos, new class_1799(class_2480.SHULKER_BOX.item, 1), new class_1799(class_1792.byId("minecraft:iron_ingot"), 5), new class_1799(class_1792.byId("minecraft:iron_ingot"), 7));
        // The data is set on the block entity of field_1687, not on client.server.world, since the
        // frame is drawn from the former.
        BetterShulkureData.set(client.field_1687.method_8321(pos), new ShulkerDisplayData(new class_1799(class_1792.byId("minecraft:diamond"), 1), "Minerais"));
        config.enabled = true;
        config.showItem = true;
        config.showText = true;
        config.itemSwitch = false;
        config.rotationMode = BetterShulkureClientConfig.RotationMode.LOCK;
        config.lockedDirection = class_2350.field_11034;
        config.displayRadius = 64;
        config.verticalOffset = 1.5F;
        config.textVerticalOffset = 0.95F;
        config.scale = 2;
        config.textScale = 2;
        config.textColor = 0x00FF00;
        // The camera sits about 5.5 blocks from the box along z, well inside displayRadius 64.
        camera.field_63078 = new class_243(2.5, 65, 5.5);
    }

    private List<class_11659.Drawn> frame() {
        return client.renderBox(pos, camera).drawn;
    }

    @Test
    void itemAndTextDrawnAboveTheBoxAsConfigured() {
        List<class_11659.Drawn> drawn = frame();
        assertEquals(3, drawn.size());

        class_11659.Drawn item = drawn.get(1);
        assertEquals("item 1 minecraft:diamond", item.what());
        // Item height equals verticalOffset, 1.5; config.scale of 2 shows up as 1.5 on the item's
        // x scale.
        assertEquals(1.5F, item.position().y, 1e-5);
        assertEquals(1.5F, item.scale().x, 1e-5);
        // LOCK facing east should turn the item 270 degrees about Y; the absolute dot product is
        // compared with 1 because a quaternion and its negation give the same rotation.
        Quaternionf east = new Quaternionf().rotationY((float) Math.toRadians(270));
        assertEquals(1, Math.abs(item.rotation().dot(east)), 1e-4);

        class_11659.Drawn text = drawn.get(2);
        assertEquals("text \"Minerais\"", text.what());
        // Text height is verticalOffset plus textVerticalOffset: 1.5 + 0.95 = 2.45; textScale 2
        // appears as 0.05.
        assertEquals(2.45F, text.position().y, 1e-5);
        assertEquals(0.05F, text.scale().x, 1e-5);
        // The RGB colour 0x00FF00 is drawn with full alpha added, giving 0xFF00FF00.
        assertEquals(0xFF00FF00, text.color());
    }

    @Test
    void nothingDrawnWhenOffBeyondTheRadiusOrHidden() {
        config.enabled = false;
        assertEquals(1, frame().size());

        config.enabled = true;
        // A camera at z 80 is about 80 blocks away, beyond displayRadius 64, so only entry 0
        // remains.
        camera.field_63078 = new class_243(2.5, 65, 80);
        assertEquals(1, frame().size());

        camera.field_63078 = new class_243(2.5, 65, 5.5);
        // With the item hidden, the label is the only entry after 0.
        config.showItem = false;
        assertEquals(List.of("text \"Minerais\""), frame().stream().skip(1).map(class_11659.Drawn::what).toList());
        config.showText = false;
        assertEquals(1, frame().size());
    }

    @Test
    void switchModeDrawsAnItemFromTheBoxContents() {
        // The player moves near the box and uses it before itemSwitch is turned on; the item drawn
        // then comes from the box contents, iron ingots, not the stored diamond, and stays so
        // after moving to z 12.5.
        client.moveTo(2.5, 64, 3.5);
        client.useBlock(pos);
        config.itemSwitch = true;

        assertEquals("item 1 minecraft:iron_ingot", frame().get(1).what());
        assertTrue(frame().get(2).what().contains("Minerais"));
        client.moveTo(2.5, 64, 12.5);
        assertEquals("item 1 minecraft:iron_ingot", frame().get(1).what());
    }
}
