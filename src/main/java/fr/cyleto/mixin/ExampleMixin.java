/*
 * Targets the server class but injects nothing, so behaviour is unchanged.
 */
package fr.cyleto.mixin;

import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(MinecraftServer.class)
public class ExampleMixin {
}
