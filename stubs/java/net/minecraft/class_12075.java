// Stand-in for Minecraft's CameraRenderState: the camera's position and orientation.
package net.minecraft;

import org.joml.Quaternionf;

public class class_12075 {
    public class_243 field_63078 = new class_243(0, 0, 0);
    public Quaternionf field_63081 = new Quaternionf();
}
