// Stand-in for Minecraft's launcher: starts the stand-in game with the mod loaded and uses the mod on one shulker box.
package net.minecraft.client.main;

import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2480;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_342;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) {
        // The arguments are a label and an item id, unlike Minecraft's launcher, which parses
        // named options.
        String label = args.length > 0 && !args[0].isBlank() ? args[0] : "Minerais";
        String itemId = args.length > 1 && !args[1].isBlank() ? args[1] : "minecraft:diamond";
        class_310 client = class_310.start();
        class_2338 pos = new class_2338(2, 64, 0);
        client.placeBox(pos, new class_1799(class_2480.SHULKER_BOX.item, 1),
            new class_1799(class_1792.byId("minecraft:iron_ingot"), 12), new class_1799(class_1792.byId("minecraft:coal"), 30));
        client.moveTo(0.5, 64, 0.5);
        client.useBlock(pos);
        client.pressKey(71);
        client.tick();

        class_339 field = client.field_1755.children.stream().filter(widget -> widget instanceof class_342).findFirst().orElseThrow();
        client.click(field.x + 1, field.y + 1);
        client.field_1755.type(label);
        client.server.player.field_7512.method_34254(new class_1799(class_1792.byId(itemId), 3));
        client.click(field.x - 24 + 8, field.y + 8);

        System.out.println("== The box's screen ==");
        client.drawScreen().forEach(System.out::println);
        System.out.println("== Action bar ==");
        System.out.println(client.field_1724.actionBar);
        System.out.println("== One frame of the box, camera 3 blocks south ==");
        class_12075 camera = new class_12075();
        camera.field_63078 = new class_243(2.5, 65, 3.5);
        class_11659 frame = client.renderBox(pos, camera);
        frame.drawn.forEach(System.out::println);
    }
}
