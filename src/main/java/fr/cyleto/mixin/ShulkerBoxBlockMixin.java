/*
 * After the shulker box block computes its drops, copies the box entity's display data onto each
 * dropped stack whose item places a shulker box block, so the data stays with the item.
 */
package fr.cyleto.mixin;

import fr.cyleto.data.BetterShulkureData;
import fr.cyleto.data.ShulkerDisplayData;

import java.util.List;

import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_2480;
import net.minecraft.class_2586;
import net.minecraft.class_2627;
import net.minecraft.class_2680;
import net.minecraft.class_8567;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Transfere les donnees ajoutees par Better Shulkure vers l'item droppe par la boite. */
@Mixin(class_2480.class)
public class ShulkerBoxBlockMixin {

    @Inject(method = "method_9560", at = @At("RETURN"))
    private void better_shulkure$copyDisplayComponentToDrops(
        class_2680 state,
        class_8567.class_8568 params,
        CallbackInfoReturnable<List<class_1799>> cir
    ) {
        // The block entity comes from the loot parameters; if it is absent or not a shulker box
        // entity, the drops are left alone.
        class_2586 blockEntity = params.method_51876(class_181.field_1228);

        if (!(blockEntity instanceof class_2627 shulker)) {
            return;
        }

        ShulkerDisplayData display = BetterShulkureData.get(shulker);

        // Empty data adds nothing, so the drops are returned unchanged.
        if (display.isEmpty()) {
            return;
        }

        for (class_1799 drop : cir.getReturnValue()) {
            // Only stacks whose item places a shulker box block get the component; any other drop
            // is left untouched, and every matching stack receives the same display value.
            if (drop.method_7909() instanceof class_1747 blockItem && blockItem.method_7711() instanceof class_2480) {
                drop.method_57379(BetterShulkureData.SHULKER_DISPLAY_COMPONENT, display);
            }
        }
    }
}
