/*
 * Client-to-server request that names only the box position; the server works out the swap from
 * the player's cursor and the stored data, so no item travels in the payload.
 */
package fr.cyleto.network;

import fr.cyleto.Bettershulkure;

import net.minecraft.class_2338;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/** Demande au serveur d'echanger l'item tenu par la souris avec l'item affiche de la boite. */
public record ShulkerSlotClickPayload(class_2338 pos) implements class_8710 {

    public static final class_8710.class_9154<ShulkerSlotClickPayload> TYPE = new class_8710.class_9154(Bettershulkure.id("shulker_slot_click"));
    /**
     * Single-field codec carrying just the block position.
     */
    public static final class_9139<class_9129, ShulkerSlotClickPayload> STREAM_CODEC = class_9139.method_56434(
        class_2338.field_48404,
        ShulkerSlotClickPayload::pos,
        ShulkerSlotClickPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
