// Stand-in for Minecraft's Text: a literal string.
package net.minecraft;

public record class_2561(String string) {
    public static class_2561 method_43470(String string) {
        return new class_2561(string);
    }

    public class_5481 method_30937() {
        return new class_5481(string);
    }

    @Override
    public String toString() {
        return string;
    }
}
