/*
 * Calls class_310.start() once, then checks that the mod's start-up wiring is in place: the
 * display-data component and attachment share one id and codec, each payload type is known in its
 * direction with its receivers, the two key bindings and one use-block and one end-of-tick
 * listener exist, and exactly the expected mixins were merged into their targets. Each assertion
 * reads a registry or the target classes directly, so a step the mod skips, repeats or applies to
 * the wrong class fails here.
 */
package fr.cyleto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.cyleto.client.gui.ShulkerDisplayScreenAccess;
import fr.cyleto.client.render.ShulkerBoxRenderStateAccess;
import fr.cyleto.data.BetterShulkureData;
import fr.cyleto.data.ShulkerDisplayData;
import fr.cyleto.network.ShulkerDataPayload;
import fr.cyleto.network.ShulkerSlotClickPayload;
import fr.cyleto.network.ShulkerTextPayload;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_11970;
import net.minecraft.class_1661;
import net.minecraft.class_1733;
import net.minecraft.class_2480;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_465;
import net.minecraft.class_495;
import net.minecraft.class_7923;
import net.minecraft.class_834;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

class ModLoadTest {
    @Test
    void loadsTheModAsFabricDoes() {
        class_310.start();

        // assertSame, not assertEquals: the registry must hold the very component constant the mod
        // uses, and the attachment must persist with ShulkerDisplayData.CODEC itself.
        assertSame(BetterShulkureData.SHULKER_DISPLAY_COMPONENT, class_7923.field_49658.get(Bettershulkure.id("display_data")));
        assertSame(ShulkerDisplayData.CODEC, AttachmentRegistry.get(Bettershulkure.id("display_data")).persistenceCodec());
        // Text and slot-click payloads go client to server and need server receivers; the data
        // payload goes the other way.
        assertTrue(PayloadTypeRegistry.playC2S().has(ShulkerTextPayload.TYPE));
        assertTrue(PayloadTypeRegistry.playC2S().has(ShulkerSlotClickPayload.TYPE));
        assertTrue(PayloadTypeRegistry.playS2C().has(ShulkerDataPayload.TYPE));
        assertTrue(ServerPlayNetworking.hasReceiver(ShulkerTextPayload.TYPE));
        assertTrue(ServerPlayNetworking.hasReceiver(ShulkerSlotClickPayload.TYPE));
        // registerGlobalReceiver keeps the first handler and returns false when one exists, so
        // false proves the mod already registered its client receiver, and the empty lambda is
        // never installed.
        assertFalse(ClientPlayNetworking.registerGlobalReceiver(ShulkerDataPayload.TYPE, (payload, context) -> { }));

        List<class_304> keys = KeyBindingHelper.bindings();
        // List equality also checks order: the toggle binding comes first with code 71, the config
        // binding second with 74.
        assertEquals(List.of("key.better-shulkure.toggle", "key.better-shulkure.config"), keys.stream().map(key -> key.translationKey).toList());
        assertEquals(List.of(71, 74), keys.stream().map(key -> key.code).toList());
        keys.forEach(key -> assertEquals(Bettershulkure.id("keybindings"), key.category.id()));
        // An exact count of one catches a listener registered twice as well as one that is
        // missing.
        assertEquals(1, UseBlockCallback.EVENT.listeners().size());
        assertEquals(1, ClientTickEvents.END_CLIENT_TICK.listeners().size());

        // Gathers, from every declared method and field of the five targets, the mixin named in
        // its @MixinMerged annotation; a mixin that merged several members counts once in the set.
        Set<String> merged = Stream.of(class_2586.class, class_2480.class, class_465.class, class_11970.class, class_834.class)
            .flatMap(target -> Stream.concat(Arrays.stream(target.getDeclaredMethods()), Arrays.stream(target.getDeclaredFields())))
            .filter(member -> member.isAnnotationPresent(MixinMerged.class)).map(member -> member.getAnnotation(MixinMerged.class).mixin()).collect(Collectors.toSet());
        // Set equality fails when one of these mixins merged nothing into its target, and when any
        // other mixin merged something.
        assertEquals(Set.of("fr.cyleto.mixin.BlockEntityMixin", "fr.cyleto.mixin.ShulkerBoxBlockMixin", "fr.cyleto.client.mixin.AbstractContainerScreenMixin",
            "fr.cyleto.client.mixin.ShulkerBoxRenderStateMixin", "fr.cyleto.client.mixin.ShulkerBoxRendererMixin"), merged);
        // Plain constructions of two targets must already implement the mod's access interfaces,
        // which the client mixins are expected to add.
        assertInstanceOf(ShulkerBoxRenderStateAccess.class, new class_11970());
        assertInstanceOf(ShulkerDisplayScreenAccess.class, new class_495(new class_1733(new class_1661(), new class_1661()), new class_1661(), class_2561.method_43470("")));
    }
}
