/*
 * Lets code that knows a screen only by this interface push a shulker position and its display
 * data.
 */
package fr.cyleto.client.gui;

import fr.cyleto.data.ShulkerDisplayData;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;

@Environment(EnvType.CLIENT)
public interface ShulkerDisplayScreenAccess {
    void better_shulkure$refresh(class_2338 pos, ShulkerDisplayData data);
}
