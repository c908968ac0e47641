/*
 * Server-to-client record with a block position and its display data, sent after each accepted
 * change so the client can update that box.
 */
package fr.cyleto.network;

import fr.cyleto.Bettershulkure;
import fr.cyleto.data.ShulkerDisplayData;

import net.minecraft.class_2338;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/** Synchronise les donnees d'affichage d'une boite chez le joueur. */
public record ShulkerDataPayload(class_2338 pos, ShulkerDisplayData data) implements class_8710 {

    public static final class_8710.class_9154<ShulkerDataPayload> TYPE = new class_8710.class_9154(Bettershulkure.id("shulker_data"));
    /**
     * Encodes pos then data and decodes them in the same order into the constructor, so both sides
     * rely on this field order.
     */
    public static final class_9139<class_9129, ShulkerDataPayload> STREAM_CODEC = class_9139.method_56435(
        class_2338.field_48404,
        ShulkerDataPayload::pos,
        ShulkerDisplayData.STREAM_CODEC,
        ShulkerDataPayload::data,
        ShulkerDataPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
