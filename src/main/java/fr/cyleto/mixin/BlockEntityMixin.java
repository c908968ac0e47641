/*
 * Hooks the component-apply and component-collect methods of the block entity base class, acting
 * only on shulker box entities. Applying copies the display component into the entity's stored
 * data; collecting writes that data back out unless it is empty, so the two hooks mirror each
 * other.
 */
package fr.cyleto.mixin;

import fr.cyleto.data.BetterShulkureData;
import fr.cyleto.data.ShulkerDisplayData;

import net.minecraft.class_2586;
import net.minecraft.class_2627;
import net.minecraft.class_9323;
import net.minecraft.class_9473;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Complete le cycle de vie des BlockEntity generiques : appliquer et collecter les components. */
@Mixin(class_2586.class)
public class BlockEntityMixin {

    @Inject(method = "method_57568", at = @At("TAIL"))
    private void better_shulkure$applyDisplayComponent(class_9473 components, CallbackInfo ci) {
        if ((Object) this instanceof class_2627 shulker) {
            ShulkerDisplayData display = components.method_58694(BetterShulkureData.SHULKER_DISPLAY_COMPONENT);

            // A missing component leaves existing data as it is rather than clearing it.
            if (display != null) {
                BetterShulkureData.set(shulker, display);
            }
        }
    }

    @Inject(method = "method_57567", at = @At("TAIL"))
    private void better_shulkure$collectDisplayComponent(class_9323.class_9324 builder, CallbackInfo ci) {
        if ((Object) this instanceof class_2627 shulker) {
            ShulkerDisplayData display = BetterShulkureData.get(shulker);

            // Empty data is skipped, so plain boxes carry no extra component.
            if (!display.isEmpty()) {
                builder.method_57840(BetterShulkureData.SHULKER_DISPLAY_COMPONENT, display);
            }
        }
    }
}
