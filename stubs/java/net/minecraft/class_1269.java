// Stand-in for Minecraft's ActionResult: only PASS is used.
package net.minecraft;

public enum class_1269 {
    field_5811
}
