// Stand-in for Minecraft's ShulkerBoxBlockEntityRenderState: the box's position and light.
package net.minecraft;

public class class_11970 {
    public class_2338 field_62673;
    public int field_62676;
}
