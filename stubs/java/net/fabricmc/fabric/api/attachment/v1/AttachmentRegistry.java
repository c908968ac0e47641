// Stand-in for Fabric API's AttachmentRegistry: attachment types by id, with their codecs.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.class_2960;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class AttachmentRegistry {
    private static final Map<class_2960, AttachmentType<?>> TYPES = new HashMap<>();

    private AttachmentRegistry() {
    }

    public static <A> AttachmentType<A> create(class_2960 id, Consumer<Builder<A>> initializer) {
        Builder<A> builder = new Builder<>();
        initializer.accept(builder);
        AttachmentType<A> type = new AttachmentType<>(id, builder.codec, builder.syncCodec);
        if (TYPES.putIfAbsent(id, type) != null) {
            throw new IllegalArgumentException("Attachment type already registered: " + id);
        }
        return type;
    }

    public static AttachmentType<?> get(class_2960 id) {
        return TYPES.get(id);
    }

    public static final class Builder<A> {
        private Codec<A> codec;
        private class_9139<? super class_9129, A> syncCodec;

        public Builder<A> persistent(Codec<A> codec) {
            this.codec = codec;
            return this;
        }

        /**
         * The predicate argument is ignored here, whereas Fabric API keeps it to choose which
         * players receive each synced value.
         */
        public Builder<A> syncWith(class_9139<? super class_9129, A> codec, AttachmentSyncPredicate predicate) {
            this.syncCodec = codec;
            return this;
        }
    }
}
