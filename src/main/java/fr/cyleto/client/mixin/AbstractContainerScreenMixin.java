/*
 * Extends container screens, acting only on shulker box screens. Once init finds a current shulker
 * position in client state, it places an 18-pixel display slot and a text box beside the container
 * panel. Editing the text sends ShulkerTextPayload, while clicking the slot sends
 * ShulkerSlotClickPayload and consumes the click. Each frame the slot shows the stored item, and
 * the first 27 menu stacks are recorded for that position. Server updates arrive through
 * better_shulkure$refresh, which rewrites the box with the updatingText flag raised so the change
 * is not sent back.
 */
package fr.cyleto.client.mixin;

import fr.cyleto.client.BetterShulkureClientState;
import fr.cyleto.client.gui.ShulkerDisplayScreenAccess;
import fr.cyleto.data.ShulkerDisplayData;
import fr.cyleto.network.ShulkerSlotClickPayload;
import fr.cyleto.network.ShulkerTextPayload;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_1703;
import net.minecraft.class_1733;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_495;
import net.minecraft.class_8710;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public abstract class AbstractContainerScreenMixin<T extends class_1703> extends class_437 implements ShulkerDisplayScreenAccess {
    /**
     * field_2776 + field_2792 is used as the panel's right edge and field_2800 as its top when
     * placing the controls.
     */
    @Shadow protected int field_2792;
    @Shadow protected int field_2776;
    @Shadow protected int field_2800;
    @Shadow @Final protected T field_2797;

    @Unique private class_342 better_shulkure$textBox;
    /**
     * Null when the screen is not a shulker screen or no position was known at init; the render
     * and click hooks stay inactive while it is null.
     */
    @Unique private class_2338 better_shulkure$pos;
    @Unique private int better_shulkure$slotX;
    @Unique private int better_shulkure$slotY;
    /**
     * Raised only while refresh writes the text, so the change listener skips sending.
     */
    @Unique private boolean better_shulkure$updatingText;

    protected AbstractContainerScreenMixin(class_2561 title) {
        super(title);
    }

    @Inject(method = "method_25426", at = @At("TAIL"))
    private void better_shulkure$init(CallbackInfo ci) {
        if (!better_shulkure$isShulkerScreen()) {
            return;
        }
        better_shulkure$pos = BetterShulkureClientState.currentShulkerPos();
        if (better_shulkure$pos == null) {
            return;
        }
        // Order matters: rememberSwitchItems returns early without a position, and the layout must
        // run before the text box is built 24 pixels right of the slot.
        better_shulkure$rememberSwitchItems();
        better_shulkure$layoutControls();

        ShulkerDisplayData data = BetterShulkureClientState.getData(better_shulkure$pos);
        better_shulkure$textBox = new class_342(
                field_22793,
                better_shulkure$slotX + 24,
                better_shulkure$slotY,
                118,
                20,
                class_2561.method_43470(""));
        better_shulkure$textBox.method_1880(ShulkerDisplayData.MAX_TEXT_LENGTH);
        better_shulkure$textBox.method_1852(data.text());
        // Sends the full text on every change while the server accepts the payload type; edits
        // made while canSend is false are simply not sent.
        better_shulkure$textBox.method_1863(value -> {
            if (!better_shulkure$updatingText && better_shulkure$pos != null && better_shulkure$canSend(ShulkerTextPayload.TYPE)) {
                ClientPlayNetworking.send(new ShulkerTextPayload(better_shulkure$pos, value));
            }
        });
        method_37063(better_shulkure$textBox);
    }

    @Inject(method = "method_71085", at = @At("TAIL"))
    private void better_shulkure$renderDisplayControls(class_332 graphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        if (!better_shulkure$isReady()) {
            return;
        }
        // Re-recorded every frame so client state follows the live slot contents while the screen
        // is open.
        better_shulkure$rememberSwitchItems();
        better_shulkure$drawSlot(graphics, better_shulkure$slotX, better_shulkure$slotY, better_shulkure$isOverSlot(mouseX, mouseY));
        class_1799 item = BetterShulkureClientState.getData(better_shulkure$pos).item();
        if (!item.method_7960()) {
            // Drawn one pixel in so the icon sits inside the 18-pixel slot interior.
            graphics.method_51445(item, better_shulkure$slotX + 1, better_shulkure$slotY + 1);
            graphics.method_51432(field_22793, item, better_shulkure$slotX + 1, better_shulkure$slotY + 1, "");
        }
    }

    @Inject(method = "method_25402", at = @At("HEAD"), cancellable = true)
    private void better_shulkure$clickDisplaySlot(class_11909 event, boolean doubleClick, CallbackInfoReturnable<Boolean> cir) {
        if (!better_shulkure$isReady()) {
            return;
        }
        // The click is consumed whenever it lands on the slot, even when the payload cannot be
        // sent, so it never reaches the container's own handling.
        if (better_shulkure$isOverSlot(event.comp_4798(), event.comp_4799())) {
            if (better_shulkure$canSend(ShulkerSlotClickPayload.TYPE)) {
                ClientPlayNetworking.send(new ShulkerSlotClickPayload(better_shulkure$pos));
            }
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "method_25404", at = @At("HEAD"), cancellable = true)
    private void better_shulkure$keepKeysInTextBox(class_11908 input, CallbackInfoReturnable<Boolean> cir) {
        // 256 = Escape: it still closes the screen
        if (better_shulkure$textBox != null && method_25399() == better_shulkure$textBox && input.comp_4795() != 256) {
            // Forwarded to the focused text box and reported as handled, so the screen's own key
            // handling after this HEAD injection is skipped.
            better_shulkure$textBox.method_25404(input);
            cir.setReturnValue(true);
        }
    }

    @Override
    public void better_shulkure$refresh(class_2338 pos, ShulkerDisplayData data) {
        // Ignores updates for other positions and for screens that never built the box.
        if (better_shulkure$textBox == null || better_shulkure$pos == null || !better_shulkure$pos.equals(pos)) {
            return;
        }
        // Rewrites only differing text, and sets the flag around the write so the listener does
        // not echo server text back as a new payload.
        if (!better_shulkure$textBox.method_1882().equals(data.text())) {
            better_shulkure$updatingText = true;
            better_shulkure$textBox.method_1852(data.text());
            better_shulkure$updatingText = false;
        }
    }

    @Unique
    private boolean better_shulkure$isShulkerScreen() {
        return (Object) this instanceof class_495;
    }

    @Unique
    private boolean better_shulkure$isReady() {
        return better_shulkure$isShulkerScreen() && better_shulkure$pos != null;
    }

    @Unique
    private void better_shulkure$layoutControls() {
        int panelWidth = 150;
        // Prefers the right side of the container panel; if 150 pixels do not fit there, moves
        // left of it, never closer than 4 pixels to the edge. For example, with left 100 and width
        // 176 on a 427-wide screen, 284 + 150 > 427, so x = max(4, -58) = 4.
        int x = field_2776 + field_2792 + 8;
        if (x + panelWidth > field_22789) {
            x = Math.max(4, field_2776 - panelWidth - 8);
        }
        better_shulkure$slotX = x;
        better_shulkure$slotY = field_2800 + 18;
    }

    @Unique
    private void better_shulkure$drawSlot(class_332 graphics, int x, int y, boolean hovered) {
        // Top and left edges turn bright while hovered, the bottom and right edges stay dark, and
        // the 18x18 interior is filled last inside the 1-pixel border.
        int border = hovered ? 0xFFFFFFFF : 0xFF8B8B8B;
        graphics.method_25294(x - 1, y - 1, x + 18, y, border);
        graphics.method_25294(x - 1, y + 18, x + 18, y + 19, 0xFF373737);
        graphics.method_25294(x - 1, y, x, y + 18, border);
        graphics.method_25294(x + 18, y, x + 19, y + 18, 0xFF373737);
        graphics.method_25294(x, y, x + 18, y + 18, 0xFF1F1F1F);
    }

    @Unique
    private boolean better_shulkure$isOverSlot(double mouseX, double mouseY) {
        // The hit area includes the border: from slotX - 1 up to slotX + 18 inclusive, 20 pixels
        // each way.
        return mouseX >= better_shulkure$slotX - 1 && mouseX < better_shulkure$slotX + 19
                && mouseY >= better_shulkure$slotY - 1 && mouseY < better_shulkure$slotY + 19;
    }

    @Unique
    private void better_shulkure$rememberSwitchItems() {
        // Reads only menus of type class_1733, taking the first 27 slots, or fewer if the menu has
        // fewer.
        if (better_shulkure$pos == null || !(field_2797 instanceof class_1733)) {
            return;
        }
        List<class_1799> items = new ArrayList<>();
        int shulkerSlotCount = Math.min(27, field_2797.field_7761.size());
        for (int slotIndex = 0; slotIndex < shulkerSlotCount; slotIndex++) {
            items.add(field_2797.field_7761.get(slotIndex).method_7677());
        }
        BetterShulkureClientState.rememberSwitchItems(better_shulkure$pos, items);
    }

    @Unique
    private boolean better_shulkure$canSend(class_8710.class_9154<?> type) {
        // Any RuntimeException from canSend counts as unable to send, so the text listener and
        // click hook do not fail on it.
        try {
            return ClientPlayNetworking.canSend(type);
        } catch (RuntimeException ignored) {
            return false;
        }
    }

}
