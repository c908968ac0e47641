/*
 * Holds the client display settings as a single lazily created instance, persisted as
 * pretty-printed JSON in the Fabric config directory. get loads the file once. Parsed values pass
 * through sanitize, which replaces null enums, swaps non-finite floats for defaults and clamps
 * every float to its range. save sanitizes before writing, so the file holds only values in range.
 * cycleMode and cycleDirection step an enum forward and persist the change immediately.
 */
package fr.cyleto.client.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2350;
import net.minecraft.class_3532;

@Environment(EnvType.CLIENT)
public final class BetterShulkureClientConfig {
    public static final float MIN_DISPLAY_RADIUS = 15.0F;
    public static final float MAX_DISPLAY_RADIUS = 320.0F;
    public static final float MIN_SWITCH_INTERVAL_SECONDS = 0.5F;
    public static final float MAX_SWITCH_INTERVAL_SECONDS = 60.0F * 60.0F;
    public static final float MIN_TEXT_SCALE = 0.5F;
    public static final float MAX_TEXT_SCALE = 3.0F;
    public static final float MIN_TEXT_VERTICAL_OFFSET = -2.0F;
    public static final float MAX_TEXT_VERTICAL_OFFSET = 4.0F;

    private static final float DEFAULT_ROTATION_SPEED = 4.0F;
    private static final float DEFAULT_SCALE = 1.25F;
    private static final float DEFAULT_VERTICAL_OFFSET = 1.5F;
    private static final float DEFAULT_DISPLAY_RADIUS = 64.0F;
    private static final float DEFAULT_SWITCH_INTERVAL_SECONDS = 3.0F;
    private static final float DEFAULT_TEXT_SCALE = 1.0F;
    private static final float DEFAULT_TEXT_VERTICAL_OFFSET = 0.95F;

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path PATH = FabricLoader.getInstance().getConfigDir().resolve("better-shulkure-client.json");

    /**
     * Created on the first get call, and the same object is returned on every call after that.
     */
    private static BetterShulkureClientConfig INSTANCE;

    public boolean enabled = false;
    public RotationMode rotationMode = RotationMode.LOCK;
    public class_2350 lockedDirection = class_2350.field_11043;
    public float rotationSpeed = DEFAULT_ROTATION_SPEED;
    public float scale = DEFAULT_SCALE;
    public float verticalOffset = DEFAULT_VERTICAL_OFFSET;
    /**
     * Reading also accepts any of the alternate keys, but writing always uses "displayRadius".
     */
    @SerializedName(value = "displayRadius", alternate = {"renderRadius", "renderDistance", "visibleRadius", "rayon", "rayonVisible"})
    public float displayRadius = DEFAULT_DISPLAY_RADIUS;
    /**
     * Written as "switch"; the two alternate names are accepted only when reading.
     */
    @SerializedName(value = "switch", alternate = {"itemSwitch", "switchEnabled"})
    public boolean itemSwitch = false;
    public float switchIntervalSeconds = DEFAULT_SWITCH_INTERVAL_SECONDS;
    /**
     * Plain RGB; sanitize masks off any bits above 24.
     */
    public int textColor = 0xFFFFFF;
    public float textScale = DEFAULT_TEXT_SCALE;
    public float textVerticalOffset = DEFAULT_TEXT_VERTICAL_OFFSET;
    public boolean showItem = true;
    public boolean showText = true;

    public static BetterShulkureClientConfig get() {
        if (INSTANCE == null) INSTANCE = load();
        return INSTANCE;
    }

    /**
     * A missing file, or one that parses to null such as an empty file, yields defaults that are
     * then written out. A read or parse error returns defaults without saving, so the bad file
     * stays on disk. Keys absent from the JSON keep their field initializers, because Gson builds
     * the object with the no-argument constructor.
     */
    private static BetterShulkureClientConfig load() {
        if (Files.exists(PATH)) {
            try (Reader reader = Files.newBufferedReader(PATH)) {
                BetterShulkureClientConfig config = GSON.fromJson(reader, BetterShulkureClientConfig.class);
                if (config != null) {
                    config.sanitize();
                    return config;
                }
            } catch (IOException | RuntimeException ignored) {
                return new BetterShulkureClientConfig();
            }
        }
        BetterShulkureClientConfig config = new BetterShulkureClientConfig();
        config.save();
        return config;
    }

    /**
     * Write failures are swallowed, so the in-memory values stay changed even if the file was not
     * updated.
     */
    public void save() {
        sanitize();
        try {
            Files.createDirectories(PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(PATH)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException | RuntimeException ignored) {}
    }

    /**
     * Worked cases: displayRadius 500 becomes 320, displayRadius NaN becomes 64, and a switch
     * interval of 0.1 becomes 0.5.
     */
    public void sanitize() {
        if (rotationMode == null) rotationMode = RotationMode.LOCK;
        if (lockedDirection == null) lockedDirection = class_2350.field_11043;
        rotationSpeed = clampFinite(rotationSpeed, DEFAULT_ROTATION_SPEED, 0.0F, 40.0F);
        scale = clampFinite(scale, DEFAULT_SCALE, 0.25F, 3.0F);
        verticalOffset = clampFinite(verticalOffset, DEFAULT_VERTICAL_OFFSET, 0.25F, 3.0F);
        displayRadius = clampFinite(displayRadius, DEFAULT_DISPLAY_RADIUS, MIN_DISPLAY_RADIUS, MAX_DISPLAY_RADIUS);
        switchIntervalSeconds = clampFinite(switchIntervalSeconds, DEFAULT_SWITCH_INTERVAL_SECONDS, MIN_SWITCH_INTERVAL_SECONDS, MAX_SWITCH_INTERVAL_SECONDS);
        // Drops the alpha byte: 0xFF00FF00 becomes 0x00FF00.
        textColor &= 0xFFFFFF;
        textScale = clampFinite(textScale, DEFAULT_TEXT_SCALE, MIN_TEXT_SCALE, MAX_TEXT_SCALE);
        textVerticalOffset = clampFinite(textVerticalOffset, DEFAULT_TEXT_VERTICAL_OFFSET, MIN_TEXT_VERTICAL_OFFSET, MAX_TEXT_VERTICAL_OFFSET);
    }

    /**
     * A non-finite value is first replaced with the fallback and then clamped, so the result
     * always lies in [min, max].
     */
    private static float clampFinite(float value, float fallback, float min, float max) {
        return class_3532.method_15363(Float.isFinite(value) ? value : fallback, min, max);
    }

    public void cycleMode() {
        // The cycle runs LOCK, then ROTATE, then FOLLOW, then back to LOCK.
        rotationMode = switch (rotationMode) {
            case LOCK -> RotationMode.ROTATE;
            case ROTATE -> RotationMode.FOLLOW;
            case FOLLOW -> RotationMode.LOCK;
        };
        save();
    }

    public void cycleDirection() {
        // Steps through all six class_2350 constants in a fixed loop, returning to field_11043
        // after field_11033.
        lockedDirection = switch (lockedDirection) {
            case field_11043 -> class_2350.field_11034;
            case field_11034 -> class_2350.field_11035;
            case field_11035 -> class_2350.field_11039;
            case field_11039 -> class_2350.field_11036;
            case field_11036 -> class_2350.field_11033;
            case field_11033 -> class_2350.field_11043;
        };
        save();
    }

    @Environment(EnvType.CLIENT)
    public enum RotationMode {
        LOCK,
        ROTATE,
        FOLLOW
    }
}
