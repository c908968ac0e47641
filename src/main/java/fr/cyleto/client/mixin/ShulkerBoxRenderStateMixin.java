/*
 * Attaches display data, a reusable item render state and the item to draw to each class_11970
 * instance, exposed through ShulkerBoxRenderStateAccess. The setters normalise their input so the
 * getters never return null. Data falls back to ShulkerDisplayData.EMPTY, and a null or empty item
 * falls back to class_1799.field_8037.
 */
package fr.cyleto.client.mixin;

import fr.cyleto.client.render.ShulkerBoxRenderStateAccess;
import fr.cyleto.data.ShulkerDisplayData;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10444;
import net.minecraft.class_11970;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Environment(EnvType.CLIENT)
@Mixin(class_11970.class)
public class ShulkerBoxRenderStateMixin implements ShulkerBoxRenderStateAccess {
    @Unique private ShulkerDisplayData better_shulkure$data = ShulkerDisplayData.EMPTY;
    /**
     * Created once per render state and reused; the getter hands out this same instance each time.
     */
    @Unique private final class_10444 better_shulkure$itemState = new class_10444();
    @Unique private class_1799 better_shulkure$renderedItem = class_1799.field_8037;

    @Override
    public ShulkerDisplayData better_shulkure$getData() {
        return better_shulkure$data;
    }

    @Override
    public class_10444 better_shulkure$getItemState() {
        return better_shulkure$itemState;
    }

    @Override
    public class_1799 better_shulkure$getRenderedItem() {
        return better_shulkure$renderedItem;
    }

    @Override
    public void better_shulkure$setData(ShulkerDisplayData data) {
        better_shulkure$data = data == null ? ShulkerDisplayData.EMPTY : data;
    }

    @Override
    public void better_shulkure$setRenderedItem(class_1799 item) {
        better_shulkure$renderedItem = item == null || item.method_7960() ? class_1799.field_8037 : item.method_46651(1);
    }
}
