// Stand-in for Minecraft's Direction: its name and, for the horizontal ones, its yaw.
package net.minecraft;

public enum class_2350 {
    field_11033("down", -1),
    field_11036("up", -1),
    field_11043("north", 2),
    field_11035("south", 0),
    field_11039("west", 1),
    field_11034("east", 3);

    private final String name;
    private final int horizontal;

    class_2350(String name, int horizontal) {
        this.name = name;
        this.horizontal = horizontal;
    }

    public String method_10151() {
        return name;
    }

    public float method_10144() {
        return (horizontal & 3) * 90;
    }
}
