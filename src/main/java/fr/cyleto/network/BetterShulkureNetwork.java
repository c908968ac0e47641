/*
 * Registers the three payload types and two server receivers, then handles client requests against
 * the shulker box the player has open. Each request runs on the server thread, must pass
 * getValidatedShulker, updates the stored display data through BetterShulkureData, and on success
 * answers with a ShulkerDataPayload carrying the new data. Text requests replace only the text,
 * while slot clicks move a single item between the cursor and the box's display item.
 */
package fr.cyleto.network;

import fr.cyleto.data.BetterShulkureData;
import fr.cyleto.data.ShulkerDisplayData;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1733;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_3222;

/** Enregistre et applique les evenements de gestion de la boite. */
public final class BetterShulkureNetwork {

    /**
     * Compared with the squared distance to the block centre, so 64 allows up to 8 blocks.
     */
    private static final double MAX_INTERACTION_DISTANCE_SQUARED = 64.0;

    private BetterShulkureNetwork() {
    }

    public static void initialize() {
        PayloadTypeRegistry.playC2S().register(ShulkerTextPayload.TYPE, ShulkerTextPayload.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(ShulkerSlotClickPayload.TYPE, ShulkerSlotClickPayload.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(ShulkerDataPayload.TYPE, ShulkerDataPayload.STREAM_CODEC);

        // Work is handed to the server thread with execute, so the handlers touch world and
        // inventory state off the network thread.
        ServerPlayNetworking.registerGlobalReceiver(
            ShulkerTextPayload.TYPE,
            (payload, context) -> context.server().execute(() -> handleText(payload, context.player()))
        );
        ServerPlayNetworking.registerGlobalReceiver(
            ShulkerSlotClickPayload.TYPE,
            (payload, context) -> context.server().execute(() -> handleSlotClick(payload, context.player()))
        );
    }

    private static void handleText(ShulkerTextPayload payload, class_3222 player) {
        class_2586 shulker = getValidatedShulker(player, payload.pos());

        if (shulker == null) {
            return;
        }

        // Only the text changes and the stored item is kept; the result is sent back so the client
        // shows the same data.
        ShulkerDisplayData current = BetterShulkureData.get(shulker);
        ShulkerDisplayData updated = current.withText(payload.text());

        BetterShulkureData.set(shulker, updated);
        ServerPlayNetworking.send(player, new ShulkerDataPayload(payload.pos(), updated));
    }

    private static void handleSlotClick(ShulkerSlotClickPayload payload, class_3222 player) {
        class_2586 shulker = getValidatedShulker(player, payload.pos());

        if (shulker == null) {
            return;
        }

        ShulkerDisplayData current = BetterShulkureData.get(shulker);
        class_1799 stored = current.item().method_7972();
        class_1799 carried = player.field_7512.method_34255();
        // Stays equal to current if no branch replaces it, although every branch that reaches the
        // save assigns it.
        ShulkerDisplayData updated = current;

        // With an empty cursor the stored item moves onto the cursor and the box is cleared; if
        // both are empty there is nothing to do and no reply is sent.
        if (carried.method_7960()) {
            if (stored.method_7960()) {
                return;
            }

            player.field_7512.method_34254(stored);
            updated = current.withItem(class_1799.field_8037);
        } else {
            // Taken before the cursor is shrunk, so it still holds one of the carried item
            // whatever remains afterwards.
            class_1799 oneCarriedItem = carried.method_46651(1);

            if (stored.method_7960()) {
                carried.method_7934(1);

                // When the last carried item is used, the cursor is set to the empty stack
                // explicitly.
                if (carried.method_7960()) {
                    player.field_7512.method_34254(class_1799.field_8037);
                }

                updated = current.withItem(oneCarriedItem);
            } else if (carried.method_7947() == 1) {
                player.field_7512.method_34254(stored);
                updated = current.withItem(oneCarriedItem);
            } else if (player.method_31548().method_7394(stored)) {
                carried.method_7934(1);

                if (carried.method_7960()) {
                    player.field_7512.method_34254(class_1799.field_8037);
                }

                updated = current.withItem(oneCarriedItem);
            } else {
                // The stored item could not be placed, so the box data is not changed and no reply
                // is sent.
                player.method_7353(class_2561.method_43470("Inventaire plein."), true);
                return;
            }
        }

        // Data is saved first, then inventory and menu are notified, and finally the new data is
        // sent to the client.
        BetterShulkureData.set(shulker, updated);
        player.method_31548().method_5431();
        player.field_7512.method_7623();
        ServerPlayNetworking.send(player, new ShulkerDataPayload(payload.pos(), updated));
    }

    /**
     * Returns the block entity only if the open menu is of the expected type, the player is within
     * range of the block centre, and the container behind the menu's first slot is that same
     * supported entity at pos; otherwise null, which the handlers treat as ignore.
     */
    private static class_2586 getValidatedShulker(class_3222 player, class_2338 pos) {
        if (!(player.field_7512 instanceof class_1733)) {
            return null;
        }

        if (player.method_5649(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5) > MAX_INTERACTION_DISTANCE_SQUARED) {
            return null;
        }

        class_2586 blockEntity = player.method_51469().method_8321(pos);
        // The identity check rejects a payload naming a different box than the one whose menu is
        // open.
        return BetterShulkureData.isSupported(blockEntity) && player.field_7512.field_7761.get(0).field_7871 == blockEntity ? blockEntity : null;
    }
}
