/*
 * Draws a shulker box's attached display item and text above it, by hooking the end of two methods
 * of class_834. The first hook (method_74384) reads the block entity's ShulkerDisplayData, stores
 * it on the render state through ShulkerBoxRenderStateAccess, and prepares the state's item state.
 * The second hook (method_3574) gets only the render state, reads that stored data back, applies
 * the config and a distance check, and queues the item and/or text. Shared per-state values are
 * the data, the item state and the last rendered item, which together act as a cache. Every stage
 * swallows exceptions, so a failure skips drawing instead of breaking the box render.
 */
package fr.cyleto.client.mixin;

import fr.cyleto.client.BetterShulkureClientState;
import fr.cyleto.client.config.BetterShulkureClientConfig;
import fr.cyleto.client.render.ShulkerBoxRenderStateAccess;
import fr.cyleto.data.BetterShulkureData;
import fr.cyleto.data.ShulkerDisplayData;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10444;
import net.minecraft.class_11659;
import net.minecraft.class_11683;
import net.minecraft.class_11970;
import net.minecraft.class_12075;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2627;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_834;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_834.class)
public class ShulkerBoxRendererMixin {

    /**
     * Runs after method_74384 with the same arguments; the data is copied onto the render state
     * here because the later drawing hook receives only the state.
     */
    @Inject(method = "method_74384", at = @At("TAIL"))
    private void better_shulkure$extractDisplayData(class_2627 blockEntity, class_11970 state, float tickDelta, class_243 cameraPos, class_11683.class_11792 breakProg, CallbackInfo ci) {
        try {
            if (blockEntity == null || state == null) {
                return;
            }

            // The cast throws if the state does not implement the access interface; the catch
            // below then silently skips the box.
            ShulkerBoxRenderStateAccess access = (ShulkerBoxRenderStateAccess) state;
            if (access == null) {
                return;
            }
            ShulkerDisplayData data = BetterShulkureData.get(blockEntity);
            if (data == null) {
                data = ShulkerDisplayData.EMPTY;
            }
            access.better_shulkure$setData(data);

            BetterShulkureClientConfig config = BetterShulkureClientConfig.get();
            // The block position is passed so that a switching item is chosen per box.
            class_1799 displayItem = better_shulkure$getDisplayItem(blockEntity.method_11016(), data, config);
            better_shulkure$updateItemState(access, displayItem, blockEntity.method_11016());
        } catch (Exception ignored) {
        }
    }

    /**
     * Runs after method_3574; if the extraction hook never stored data, the state's data is null
     * and EMPTY is used, so nothing is drawn.
     */
    @Inject(method = "method_3574", at = @At("TAIL"))
    private void better_shulkure$submitDisplay(class_11970 state, class_4587 poseStack, class_11659 queue, class_12075 cameraState, CallbackInfo ci) {
        try {
            BetterShulkureClientConfig config = BetterShulkureClientConfig.get();
            if (config == null) {
                return;
            }

            if (!config.enabled || state == null || cameraState == null || poseStack == null || queue == null) {
                return;
            }

            ShulkerBoxRenderStateAccess access = (ShulkerBoxRenderStateAccess) state;
            if (access == null) {
                return;
            }

            ShulkerDisplayData data = access.better_shulkure$getData();
            if (data == null) {
                data = ShulkerDisplayData.EMPTY;
            }
            class_1799 displayItem = better_shulkure$getDisplayItem(state.field_62673, data, config);
            // Example: showItem on but an empty item, and text of "   ", gives both flags false,
            // so the method returns before any distance check.
            boolean hasDisplayItem = config.showItem && displayItem != null && !displayItem.method_7960();
            boolean hasDisplayText = config.showText && data.text() != null && !data.text().isBlank();
            if (!hasDisplayItem && !hasDisplayText) {
                return;
            }

            if (!better_shulkure$isWithinDisplayRadius(state, config, cameraState)) {
                return;
            }

            if (hasDisplayItem) {
                // Called every frame, but it returns early when the same item is already prepared.
                // It can also change the item when a switch item is active.
                better_shulkure$updateItemState(access, displayItem, state.field_62673);
                class_10444 itemState = access.better_shulkure$getItemState();
                // The same method_65606 check decides whether updateItemState rebuilds, so a state
                // that reports true is never drawn.
                if (itemState != null && !itemState.method_65606()) {
                    better_shulkure$renderItem(state, itemState, config, poseStack, queue, cameraState);
                }
            }

            if (hasDisplayText) {
                better_shulkure$renderText(data.text(), state, config, poseStack, queue, cameraState);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Uses its own push/pop pair so the translate, rotate and scale here cannot leak into the item
     * drawing or the caller's stack.
     */
    @Unique
    private void better_shulkure$renderText(String displayText, class_11970 state, BetterShulkureClientConfig config, class_4587 poseStack, class_11659 queue, class_12075 cameraState) {
        try {
            class_310 client = class_310.method_1551();
            if (client == null || client.field_1772 == null) {
                return;
            }

            if (displayText == null || displayText.isBlank()
                    || state == null
                    || config == null
                    || poseStack == null
                    || queue == null
                    || cameraState == null) {
                return;
            }

            class_2561 text = class_2561.method_43470(displayText);
            // Both values are passed with their config MIN and MAX bounds to method_15363 before
            // use.
            float textScale = class_3532.method_15363(config.textScale, BetterShulkureClientConfig.MIN_TEXT_SCALE, BetterShulkureClientConfig.MAX_TEXT_SCALE);
            float textOffset = class_3532.method_15363(config.textVerticalOffset, BetterShulkureClientConfig.MIN_TEXT_VERTICAL_OFFSET, BetterShulkureClientConfig.MAX_TEXT_VERTICAL_OFFSET);
            // Alpha is forced to opaque and only the low 24 colour bits are kept. Example:
            // textColor 0x12345678 becomes 0xFF345678.
            int packedColor = 0xFF000000 | (config.textColor & 0x00FFFFFF);

            poseStack.method_22903();
            try {
                poseStack.method_22904(0.5, config.verticalOffset + textOffset, 0.5);
                // Rotates by the camera state's field_63081, so the text orientation comes from
                // the camera rather than from the config's rotation mode.
                poseStack.method_22907(cameraState.field_63081);
                // The base factor 0.025 is multiplied by the bounded scale, e.g. textScale 2 gives
                // 0.05. The negative Y component flips the vertical axis.
                float scale = 0.025f * textScale;
                poseStack.method_22905(scale, -scale, scale);
                // Half the measured width is subtracted so the string is centred on the box's
                // middle column.
                float textX = -client.field_1772.method_27525(text) / 2.0f;
                queue.method_73478(poseStack, textX, 0, text.method_30937(), false, class_327.class_6415.field_33993, state.field_62676, packedColor, 0, 0);
            } finally {
                poseStack.method_22909();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Picks the item to show. A non-empty switch item wins when itemSwitch is on; otherwise the
     * attached item is used, and field_8037 is used when there is no data.
     */
    @Unique
    private class_1799 better_shulkure$getDisplayItem(class_2338 pos, ShulkerDisplayData data, BetterShulkureClientConfig config) {
        if (config != null && config.itemSwitch) {
            class_1799 switchItem = BetterShulkureClientState.getSwitchItem(pos, config.switchIntervalSeconds);
            if (switchItem != null && !switchItem.method_7960()) {
                return switchItem;
            }
        }

        return data == null ? class_1799.field_8037 : data.item();
    }

    /**
     * Keeps the item state in step with displayItem. The state is rebuilt only when the item
     * differs from the cached rendered item or the state reports method_65606.
     */
    @Unique
    private void better_shulkure$updateItemState(
            ShulkerBoxRenderStateAccess access,
            class_1799 displayItem,
            class_2338 pos
    ) {
        if (access == null) {
            return;
        }

        class_10444 itemState = access.better_shulkure$getItemState();
        if (itemState == null) {
            return;
        }

        if (displayItem == null || displayItem.method_7960()) {
            itemState.method_65605();
            access.better_shulkure$setRenderedItem(class_1799.field_8037);
            return;
        }

        class_1799 renderedItem = access.better_shulkure$getRenderedItem();
        // Stacks are compared with method_31577, so an equal but separate stack instance does not
        // cause a rebuild.
        if (renderedItem != null
                && class_1799.method_31577(renderedItem, displayItem)
                && !itemState.method_65606()) {
            return;
        }

        // The cache is cleared before rebuilding, so an early return or an exception leaves an
        // empty state rather than a stale item.
        itemState.method_65605();
        access.better_shulkure$setRenderedItem(class_1799.field_8037);
        class_310 client = class_310.method_1551();
        if (client == null || client.method_65386() == null) {
            return;
        }

        try {
            // The seed comes from the position's hash, so one box always gets the same seed and a
            // null position uses 0.
            int seed = pos == null ? 0 : pos.hashCode();
            client.method_65386().method_65598(
                    itemState,
                    displayItem,
                    class_811.field_4319,
                    client.field_1687,
                    null,
                    seed
            );
            // The cache is recorded only after the build call returns without throwing.
            access.better_shulkure$setRenderedItem(displayItem);
        } catch (Exception ignored) {
            itemState.method_65605();
            access.better_shulkure$setRenderedItem(class_1799.field_8037);
        }
    }

    /**
     * Squared distances are compared, so no square root is needed. Example: a radius of 16 gives
     * 256, and a box 10 blocks away (100) is shown.
     */
    @Unique
    private boolean better_shulkure$isWithinDisplayRadius(
            class_11970 state,
            BetterShulkureClientConfig config,
            class_12075 cameraState
    ) {
        if (state == null
                || state.field_62673 == null
                || config == null
                || cameraState == null
                || cameraState.field_63078 == null) {
            return false;
        }

        // NaN or an infinite radius falls back to MIN_DISPLAY_RADIUS, since bounding NaN would not
        // give a usable limit.
        float configuredRadius = Float.isFinite(config.displayRadius)
                ? config.displayRadius
                : BetterShulkureClientConfig.MIN_DISPLAY_RADIUS;
        float radius = class_3532.method_15363(
                configuredRadius,
                BetterShulkureClientConfig.MIN_DISPLAY_RADIUS,
                BetterShulkureClientConfig.MAX_DISPLAY_RADIUS
        );
        double maxDistanceSquared = (double) radius * radius;
        return class_243.method_24953(state.field_62673)
                .method_1025(cameraState.field_63078) <= maxDistanceSquared;
    }

    @Unique
    private void better_shulkure$renderItem(class_11970 state, class_10444 itemState, BetterShulkureClientConfig config, class_4587 poseStack, class_11659 queue, class_12075 cameraState) {
        try {
            if (state == null || itemState == null || config == null || poseStack == null || queue == null || cameraState == null) {
                return;
            }

            poseStack.method_22903();
            try {
                poseStack.method_22904(0.5, config.verticalOffset, 0.5);

                better_shulkure$applyRotation(state, config, poseStack, cameraState);

                // The item scale is 0.75 times config.scale, e.g. scale 2 gives 1.5. The rotation
                // is applied before scaling, around the translated centre.
                float effectiveScale = 0.75f * config.scale;
                poseStack.method_22905(effectiveScale, effectiveScale, effectiveScale);

                itemState.method_65604(poseStack, queue, state.field_62676, class_4608.field_21444, 0);
            } finally {
                poseStack.method_22909();
            }
        } catch (Exception ignored) {
        }
    }

    @Unique
    private void better_shulkure$applyRotation(class_11970 state, BetterShulkureClientConfig config, class_4587 poseStack, class_12075 cameraState) {
        try {
            if (state == null || config == null || poseStack == null || cameraState == null) {
                return;
            }

            // A null rotationMode makes the switch throw, and the catch then leaves the item
            // unrotated.
            switch (config.rotationMode) {
                case LOCK -> {
                    if (config.lockedDirection != null) {
                        // With no lockedDirection, LOCK applies no rotation.
                        float yaw = config.lockedDirection.method_10144();
                        poseStack.method_22907(class_7833.field_40716.rotationDegrees(yaw));
                    }
                }
                case ROTATE -> {
                    // Nanoseconds divided by 50,000,000 counts 50 ms units. Example: rotationSpeed
                    // 2 after one second is 20 units, which gives 40 degrees.
                    double elapsed = System.nanoTime() / 50_000_000.0;
                    float animatedYaw = (float) ((elapsed * config.rotationSpeed) % 360.0);
                    poseStack.method_22907(class_7833.field_40716.rotationDegrees(animatedYaw));
                }
                case FOLLOW -> {
                    if (state.field_62673 == null || cameraState.field_63078 == null) {
                        break;
                    }
                    class_243 center = class_243.method_24953(state.field_62673);
                    if (center == null) {
                        break;
                    }
                    double dx = cameraState.field_63078.field_1352 - center.field_1352;
                    double dz = cameraState.field_63078.field_1350 - center.field_1350;
                    // The angle from method_15349(dz, dx) is converted from radians to degrees and
                    // shifted by 90. Example: a camera straight along +x gives 0, so yaw is -90
                    // and a 90-degree rotation is applied.
                    float yaw = (float) (class_3532.method_15349(dz, dx) * (180.0 / Math.PI)) - 90.0f;
                    poseStack.method_22907(class_7833.field_40716.rotationDegrees(-yaw));
                }
                default -> {
                }
            }
        } catch (Exception ignored) {
        }
    }
}
