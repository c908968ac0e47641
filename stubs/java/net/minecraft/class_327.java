// Stand-in for Minecraft's TextRenderer: 6 pixels a character.
package net.minecraft;

public class class_327 {
    /**
     * Six per character, unlike Minecraft, which sums each glyph's width.
     */
    public int method_27525(class_2561 text) {
        return text.string().length() * 6;
    }

    public enum class_6415 {
        field_33993
    }
}
