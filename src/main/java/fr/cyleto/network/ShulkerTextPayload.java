/*
 * Client-to-server record with a box position and the new text, handled by handleText.
 */
package fr.cyleto.network;

import fr.cyleto.Bettershulkure;
import fr.cyleto.data.ShulkerDisplayData;

import net.minecraft.class_2338;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** Transporte le texte saisi vers le serveur. */
public record ShulkerTextPayload(class_2338 pos, String text) implements class_8710 {

    public static final class_8710.class_9154<ShulkerTextPayload> TYPE = new class_8710.class_9154(Bettershulkure.id("shulker_text"));
    /**
     * The string codec is bounded by ShulkerDisplayData.MAX_TEXT_LENGTH, so the text the server
     * receives stays within the length the display data allows.
     */
    public static final class_9139<class_9129, ShulkerTextPayload> STREAM_CODEC = class_9139.method_56435(
        class_2338.field_48404,
        ShulkerTextPayload::pos,
        class_9135.method_56364(ShulkerDisplayData.MAX_TEXT_LENGTH),
        ShulkerTextPayload::text,
        ShulkerTextPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
