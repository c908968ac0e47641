/*
 * Immutable pair of one item and a text label. Its compact constructor normalises every instance,
 * including those built by the codecs and the with methods. The item goes through method_7972 with
 * a count of 1, and the text is cut to MAX_TEXT_LENGTH. CODEC reads missing fields as field_8037
 * and "", and STREAM_CODEC caps the text at the same length on the network.
 */
package fr.cyleto.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_1799;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Display-only data attached to a block entity.
 */
public record ShulkerDisplayData(class_1799 item, String text) {

    /**
     * Shared by sanitizeText and STREAM_CODEC, so stored and transmitted text have the same limit.
     */
    public static final int MAX_TEXT_LENGTH = 80;
    public static final ShulkerDisplayData EMPTY = new ShulkerDisplayData(class_1799.field_8037, "");

    public static final Codec<ShulkerDisplayData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            class_1799.field_49266.optionalFieldOf("item", class_1799.field_8037).forGetter(ShulkerDisplayData::item),
            Codec.STRING.optionalFieldOf("text", "").forGetter(ShulkerDisplayData::text)
    ).apply(instance, ShulkerDisplayData::new));

    public static final class_9139<class_9129, ShulkerDisplayData> STREAM_CODEC = class_9139.method_56435(
            class_1799.field_49268,
            ShulkerDisplayData::item,
            class_9135.method_56364(MAX_TEXT_LENGTH),
            ShulkerDisplayData::text,
            ShulkerDisplayData::new
    );

    /**
     * Compact constructor: the reassigned parameters become the record fields, so no instance can
     * hold a null item or text.
     */
    public ShulkerDisplayData {
        item = sanitizeItem(item);
        text = sanitizeText(text);
    }

    public ShulkerDisplayData withItem(class_1799 newItem) {
        return new ShulkerDisplayData(newItem, this.text);
    }

    public ShulkerDisplayData withText(String newText) {
        return new ShulkerDisplayData(this.item, newText);
    }

    /**
     * Whitespace-only text counts as empty, so data with an empty item and a text of "  " is
     * removed by BetterShulkureData.set.
     */
    public boolean isEmpty() {
        return this.item.method_7960() && this.text.isBlank();
    }

    public static class_1799 sanitizeItem(class_1799 stack) {
        if (stack == null || stack.method_7960()) {
            return class_1799.field_8037;
        }

        // Works on the result of method_7972 rather than the argument, then passes 1 to
        // method_7939. Example: a stack of 64 is stored with count 1.
        class_1799 copy = stack.method_7972();
        copy.method_7939(1);
        return copy;
    }

    public static String sanitizeText(String value) {
        if (value == null) {
            return "";
        }
        // Length is counted in UTF-16 chars. An 80-char string is kept as is, and a 100-char
        // string keeps its first 80.
        if (value.length() <= MAX_TEXT_LENGTH) {
            return value;
        }
        return value.substring(0, MAX_TEXT_LENGTH);
    }
}
