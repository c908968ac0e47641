// Stand-in for Minecraft's LootContextParameters, each parameter typed by its value.
package net.minecraft;

public final class class_181<T> {
    public static final class_181<class_2586> field_1228 = new class_181<>();
}
