// Stand-in for Minecraft's OrderedRenderCommandQueue: keeps each thing drawn with the pose's position, rotation and scale.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class class_11659 {
    public final List<Drawn> drawn = new ArrayList<>();

    /**
     * The text is only recorded, and shadow, layer type, background and outline are dropped,
     * whereas Minecraft queues them for rendering.
     */
    public void method_73478(class_4587 pose, float x, float y, class_5481 text, boolean shadow, class_327.class_6415 layer, int light, int color, int background, int outline) {
        submit("text \"" + text.text() + "\"", pose, x, y, light, color);
    }

    public void submit(String what, class_4587 pose, float x, float y, int light, int color) {
        Matrix4f matrix = new Matrix4f(pose.peek()).translate(x, y, 0);
        Vector3f scale = matrix.getScale(new Vector3f());
        Quaternionf rotation = new Matrix4f(matrix).scale(1 / scale.x, 1 / scale.y, 1 / scale.z).getUnnormalizedRotation(new Quaternionf());
        drawn.add(new Drawn(what, matrix.getTranslation(new Vector3f()), rotation, scale, light, color));
    }

    public record Drawn(String what, Vector3f position, Quaternionf rotation, Vector3f scale, int light, int color) {
        @Override
        public String toString() {
            Vector3f angles = rotation.getEulerAnglesYXZ(new Vector3f());
            return String.format("%s at (%.2f, %.2f, %.2f), yaw %.1f, scale %.3f, colour #%08X",
                what, position.x, position.y, position.z, Math.toDegrees(angles.y), scale.x, color);
        }
    }
}
