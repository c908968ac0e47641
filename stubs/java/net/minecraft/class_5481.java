// Stand-in for Minecraft's OrderedText: the text as the renderer takes it.
package net.minecraft;

public record class_5481(String text) {
}
