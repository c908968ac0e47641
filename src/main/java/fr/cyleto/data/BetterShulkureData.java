/*
 * Registers ShulkerDisplayData twice under the same "display_data" id, as a class_9331 component
 * and as a Fabric attachment, both using the record's codecs. get reads the attachment from a
 * block entity and falls back to EMPTY. set stores or removes it and then notifies the block
 * entity and its level. isSupported limits use to class_2627 block entities.
 */
package fr.cyleto.data;

import fr.cyleto.Bettershulkure;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentSyncPredicate;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_2586;
import net.minecraft.class_2627;
import net.minecraft.class_7923;
import net.minecraft.class_9331;

public final class BetterShulkureData {

    /**
     * Registered during static initialization, so this class must be loaded before the registry is
     * used.
     */
    public static final class_9331<ShulkerDisplayData> SHULKER_DISPLAY_COMPONENT = class_2378.method_10230(
            class_7923.field_49658,
            Bettershulkure.id("display_data"),
            class_9331.<ShulkerDisplayData>method_57873()
                    .method_57881(ShulkerDisplayData.CODEC)
                    .method_57882(ShulkerDisplayData.STREAM_CODEC)
                    .method_57880()
    );

    /**
     * The attachment is saved with CODEC and synced with STREAM_CODEC to every player that
     * AttachmentSyncPredicate.all() accepts.
     */
    public static final AttachmentType<ShulkerDisplayData> SHULKER_DISPLAY_ATTACHMENT = AttachmentRegistry.create(
            Bettershulkure.id("display_data"),
            builder -> builder
                    .persistent(ShulkerDisplayData.CODEC)
                    .syncWith(ShulkerDisplayData.STREAM_CODEC, AttachmentSyncPredicate.all())
    );

    private BetterShulkureData() {
    }

    /**
     * Its only work is the log line, but calling it loads the class, which runs both static
     * registrations above.
     */
    public static void initialize() {
        Bettershulkure.LOGGER.info("Registering Better Shulkure data.");
    }

    public static ShulkerDisplayData get(class_2586 blockEntity) {
        return blockEntity.getAttachedOrElse(SHULKER_DISPLAY_ATTACHMENT, ShulkerDisplayData.EMPTY);
    }

    public static void set(class_2586 blockEntity, ShulkerDisplayData data) {
        // A null argument is treated as EMPTY.
        ShulkerDisplayData safeData = data == null ? ShulkerDisplayData.EMPTY : data;

        // Empty data removes the attachment instead of storing EMPTY; get returns EMPTY for a
        // missing attachment, so readers see the same value.
        if (safeData.isEmpty()) {
            blockEntity.removeAttached(SHULKER_DISPLAY_ATTACHMENT);
        } else {
            blockEntity.setAttached(SHULKER_DISPLAY_ATTACHMENT, safeData);
        }

        // method_5431 is always called; method_8413 is called, with the current state passed twice
        // and flag 2, only when the block entity has a level.
        blockEntity.method_5431();
        class_1937 level = blockEntity.method_10997();
        if (level != null) {
            level.method_8413(blockEntity.method_11016(), blockEntity.method_11010(), blockEntity.method_11010(), 2);
        }
    }

    public static boolean isSupported(class_2586 blockEntity) {
        return blockEntity instanceof class_2627;
    }
}
