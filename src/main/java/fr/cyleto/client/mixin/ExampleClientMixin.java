/*
 * Declares an empty client-only mixin on class_310 that adds no fields, methods or injections.
 */
package fr.cyleto.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_310.class)
@Environment(EnvType.CLIENT)
public class ExampleClientMixin {
}
