// Stand-in for Minecraft's ItemDisplayContext: only FIXED is used.
package net.minecraft;

public enum class_811 {
    field_4319
}
