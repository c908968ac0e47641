// Stand-in for Fabric API's AttachmentType: its id, its saved form's codec (null when not persistent) and its sync codec.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;

import net.minecraft.class_2960;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record AttachmentType<A>(class_2960 identifier, Codec<A> persistenceCodec, class_9139<? super class_9129, A> syncCodec) {
}
