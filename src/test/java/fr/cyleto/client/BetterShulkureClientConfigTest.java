/*
 * Writes a settings file in an older layout before class_310.start(), so the config is loaded from
 * it, then checks the values read, the toggle key, and the config screen whose widgets edit and
 * save settings. The static client, the file and the config object are shared by every test, so
 * each test sees what earlier ones changed and wrote to disk.
 */
package fr.cyleto.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fr.cyleto.client.config.BetterShulkureClientConfig;
import fr.cyleto.client.gui.BetterShulkureConfigScreen;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2480;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_495;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BetterShulkureClientConfigTest {
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("better-shulkure-client.json");
    private static class_310 client;

    @BeforeAll
    static void startWithAnOlderSettingsFile() throws IOException {
        Files.createDirectories(FILE.getParent());
        // Written before start so the config loads it; enabled is false here, which the toggle
        // test relies on.
        Files.writeString(FILE, "{\"enabled\": false, \"renderRadius\": 500, \"switchEnabled\": true, \"textScale\": 0.1}");
        client = class_310.start();
    }

    /**
     * Parses the file on disk rather than the config in memory, so a match proves the value was
     * saved.
     */
    private static JsonObject savedFile() throws IOException {
        return JsonParser.parseString(Files.readString(FILE)).getAsJsonObject();
    }

    private void clickWidget(String label) {
        // Picks the first child whose label starts with the given text and clicks one pixel inside
        // its top-left corner; orElseThrow fails the test when no such widget is shown.
        class_339 widget = client.field_1755.children.stream().filter(w -> w.message.string().startsWith(label)).findFirst().orElseThrow();
        client.click(widget.x + 1, widget.y + 1);
    }

    @Test
    void olderNamesAreReadAndValuesClamped() {
        BetterShulkureClientConfig config = BetterShulkureClientConfig.get();
        // renderRadius 500 from the file comes back as displayRadius clamped to 320, switchEnabled
        // as itemSwitch, and textScale 0.1 raised to 0.5.
        assertEquals(320.0F, config.displayRadius);
        assertTrue(config.itemSwitch);
        assertEquals(0.5F, config.textScale);
    }

    @Test
    void toggleKeyFlipsTheDisplayAndSavesIt() throws IOException {
        client.pressKey(71);
        // The press is followed by tick so it is handled before the checks; from enabled false in
        // the file, one press gives true.
        client.tick();

        assertTrue(BetterShulkureClientConfig.get().enabled);
        assertTrue(savedFile().get("enabled").getAsBoolean());
        assertEquals("Better Shulkure: actif", client.field_1724.actionBar.string());
    }

    @Test
    void configKeyOpensTheSettingsScreenWhoseWidgetsChangeAndSaveTheSettings() throws IOException {
        // The config key is pressed with the shulker screen already open from useBlock, and
        // closing the settings screen at the end must return to that class_495 screen.
        class_2338 pos = new class_2338(1, 64, 0);
        client.placeBox(pos, new class_1799(class_2480.SHULKER_BOX.item, 1));
        client.useBlock(pos);
        client.pressKey(74);
        client.tick();
        assertInstanceOf(BetterShulkureConfigScreen.class, client.field_1755);
        assertTrue(client.drawScreen().stream().anyMatch(line -> line.startsWith("text \"Vitesse rotation:\"")));

        // One click moves rotationMode from its loaded value to ROTATE and relabels the button.
        clickWidget("Mode");
        assertEquals(BetterShulkureClientConfig.RotationMode.ROTATE, BetterShulkureClientConfig.get().rotationMode);
        assertTrue(client.drawScreen().contains("button [Mode: rotate] at 140,99"));
        clickWidget("Vitesse");
        // 12.5 is accepted; the non-numeric text that follows leaves rotationSpeed at 12.5.
        client.field_1755.type("12.5");
        client.field_1755.type("douze");
        assertEquals(12.5F, BetterShulkureClientConfig.get().rotationSpeed);
        clickWidget("#RRGGBB");
        // The # form parses to the integer 0xFF8800.
        client.field_1755.type("#FF8800");
        assertEquals(0xFF8800, BetterShulkureClientConfig.get().textColor);

        // The new values are already on disk while the screen is still open.
        JsonObject saved = savedFile();
        assertEquals("ROTATE", saved.get("rotationMode").getAsString());
        assertEquals(12.5F, saved.get("rotationSpeed").getAsFloat());
        assertEquals(0xFF8800, saved.get("textColor").getAsInt());
        client.field_1755.method_25419();
        assertInstanceOf(class_495.class, client.field_1755);
    }
}
