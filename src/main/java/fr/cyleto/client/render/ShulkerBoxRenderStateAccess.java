/*
 * Gives the renderer mixin per-render-state storage for the attached display data, an item state
 * to draw, and the last item prepared into it, which is used as a cache key.
 */
package fr.cyleto.client.render;

import fr.cyleto.data.ShulkerDisplayData;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10444;
import net.minecraft.class_1799;

@Environment(EnvType.CLIENT)
public interface ShulkerBoxRenderStateAccess {

    ShulkerDisplayData better_shulkure$getData();

    void better_shulkure$setData(ShulkerDisplayData data);

    class_10444 better_shulkure$getItemState();

    /**
     * Compared with the wanted item to decide whether the item state must be rebuilt; it holds
     * field_8037 after any clear.
     */
    class_1799 better_shulkure$getRenderedItem();

    void better_shulkure$setRenderedItem(class_1799 item);
}
