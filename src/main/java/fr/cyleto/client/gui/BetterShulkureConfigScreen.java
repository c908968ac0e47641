/*
 * Builds a client-side settings screen for BetterShulkureClientConfig. Init places six toggle or
 * cycle buttons and eight text fields on a 360-pixel-wide panel. Render recomputes the same origin
 * to draw labels beside the fields, then lets the superclass draw the widgets. Every widget edits
 * the shared config singleton directly from its callback: the four boolean toggles and all eight
 * fields call save on each change, and closing the screen saves once more before returning to the
 * parent screen.
 */
package fr.cyleto.client.gui;

import fr.cyleto.client.config.BetterShulkureClientConfig;

import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class BetterShulkureConfigScreen extends class_437 {
    /**
     * Screen shown again when this one closes.
     */
    private final class_437 parent;
    private class_342 speedBox;
    private class_342 scaleBox;
    private class_342 heightBox;
    private class_342 radiusBox;
    private class_342 switchIntervalBox;
    private class_342 textScaleBox;
    private class_342 textHeightBox;
    private class_342 textColorBox;

    public BetterShulkureConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Better Shulkure"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        BetterShulkureClientConfig config = BetterShulkureClientConfig.get();
        // Centres the 360-pixel panel and keeps its top at least 18 pixels down, so the title
        // drawn at y - 10 stays on screen. For example, an 854x480 window gives x = 247, y = 135
        // and rightX = 427. The render method repeats this arithmetic, so both must change
        // together.
        int x = field_22789 / 2 - 180;
        int y = Math.max(18, field_22790 / 2 - 105);
        int rightX = x + 180;

        // Each toggle flips its field, saves, then rebuilds its own label from the config so the
        // button text matches the stored value.
        method_37063(class_4185.method_46430(enabledLabel(config), button -> {
            config.enabled = !config.enabled;
            config.save();
            button.method_25355(enabledLabel(config));
        }).method_46434(x, y, 360, 20).method_46431());

        // Mode and direction delegate to the config's cycle methods and only relabel the button
        // here.
        method_37063(class_4185.method_46430(modeLabel(config), button -> {
            config.cycleMode();
            button.method_25355(modeLabel(config));
        }).method_46434(x, y + 24, 360, 20).method_46431());

        method_37063(class_4185.method_46430(directionLabel(config), button -> {
            config.cycleDirection();
            button.method_25355(directionLabel(config));
        }).method_46434(x, y + 48, 360, 20).method_46431());

        // Three 114-pixel buttons at offsets 0, 123 and 246 fill the same 360-pixel row: 3*114 +
        // 2*9 = 360.
        method_37063(class_4185.method_46430(itemLabel(config), button -> {
            config.showItem = !config.showItem;
            config.save();
            button.method_25355(itemLabel(config));
        }).method_46434(x, y + 72, 114, 20).method_46431());

        method_37063(class_4185.method_46430(textLabel(config), button -> {
            config.showText = !config.showText;
            config.save();
            button.method_25355(textLabel(config));
        }).method_46434(x + 123, y + 72, 114, 20).method_46431());

        method_37063(class_4185.method_46430(switchLabel(config), button -> {
            config.itemSwitch = !config.itemSwitch;
            config.save();
            button.method_25355(switchLabel(config));
        }).method_46434(x + 246, y + 72, 114, 20).method_46431());

        // Each field pushes its text into the config on every edit. Text that does not parse keeps
        // the previous value, so typing a lone "-" leaves rotationSpeed unchanged until digits
        // follow.
        speedBox = numberBox(x, y + 108, "Vitesse", config.rotationSpeed);
        speedBox.method_1863(value -> {
            config.rotationSpeed = parseFloat(value, config.rotationSpeed);
            config.save();
        });
        method_37063(speedBox);

        // Fields alternate between the left column at x and the right column at rightX, with rows
        // stepping 24 pixels down from y + 108.
        scaleBox = numberBox(rightX, y + 108, "Zoom", config.scale);
        scaleBox.method_1863(value -> {
            config.scale = parseFloat(value, config.scale);
            config.save();
        });
        method_37063(scaleBox);

        heightBox = numberBox(x, y + 132, "Hauteur", config.verticalOffset);
        heightBox.method_1863(value -> {
            config.verticalOffset = parseFloat(value, config.verticalOffset);
            config.save();
        });
        method_37063(heightBox);

        textHeightBox = numberBox(rightX, y + 132, "Décalage texte", config.textVerticalOffset);
        textHeightBox.method_1863(value -> {
            config.textVerticalOffset = parseFloat(value, config.textVerticalOffset);
            config.save();
        });
        method_37063(textHeightBox);

        radiusBox = numberBox(x, y + 156, "Rayon", config.displayRadius);
        radiusBox.method_1863(value -> {
            config.displayRadius = parseFloat(value, config.displayRadius);
            config.save();
        });
        method_37063(radiusBox);

        switchIntervalBox = numberBox(rightX, y + 156, "Switch", config.switchIntervalSeconds);
        switchIntervalBox.method_1863(value -> {
            config.switchIntervalSeconds = parseFloat(value, config.switchIntervalSeconds);
            config.save();
        });
        method_37063(switchIntervalBox);

        textScaleBox = numberBox(x, y + 180, "Taille texte", config.textScale);
        textScaleBox.method_1863(value -> {
            config.textScale = parseFloat(value, config.textScale);
            config.save();
        });
        method_37063(textScaleBox);

        // The colour field is parsed as hex rather than as a float and keeps the previous colour
        // on bad input, including an emptied box.
        textColorBox = colorBox(rightX, y + 180, config.textColor);
        textColorBox.method_1863(value -> {
            config.textColor = parseColor(value, config.textColor);
            config.save();
        });
        method_37063(textColorBox);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // Fills the whole screen with Integer.MIN_VALUE as the colour before any text, so labels
        // and widgets are drawn over it.
        graphics.method_25294(0, 0, field_22789, field_22790, Integer.MIN_VALUE);
        int x = field_22789 / 2 - 180;
        int y = Math.max(18, field_22790 / 2 - 105);
        int rightX = x + 180;
        // Centres the title by subtracting half its rendered width from the screen centre.
        graphics.method_51439(field_22793, field_22785, field_22789 / 2 - field_22793.method_27525(field_22785) / 2, y - 10, -1, true);
        // Labels sit 8 pixels into each column and 10 pixels below their field's row top, left of
        // the field, which starts 100 pixels into the column. Their y values must track the field
        // rows set in init.
        graphics.method_51439(field_22793, class_2561.method_43470("Vitesse rotation:"), x + 8, y + 118, -1, true);
        graphics.method_51439(field_22793, class_2561.method_43470("Zoom item:"), rightX + 8, y + 118, -1, true);
        graphics.method_51439(field_22793, class_2561.method_43470("Hauteur item:"), x + 8, y + 142, -1, true);
        graphics.method_51439(field_22793, class_2561.method_43470("Décalage texte:"), rightX + 8, y + 142, -1, true);
        graphics.method_51439(field_22793, class_2561.method_43470("Rayon blocs:"), x + 8, y + 166, -1, true);
        graphics.method_51439(field_22793, class_2561.method_43470("Intervalle switch (s):"), rightX + 8, y + 166, -1, true);
        graphics.method_51439(field_22793, class_2561.method_43470("Taille texte:"), x + 8, y + 190, -1, true);
        graphics.method_51439(field_22793, class_2561.method_43470("Couleur texte:"), rightX + 8, y + 190, -1, true);
        // Drawn last so the buttons and fields appear above the background and labels.
        super.method_25394(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void method_25419() {
        // Saves on close regardless of what the per-widget callbacks already wrote.
        BetterShulkureClientConfig.get().save();
        field_22787.method_1507(parent);
    }

    /**
     * Creates a field 100 pixels right of the column start, 80 wide and limited to 8 characters.
     * It is pre-filled with two decimals in Locale.ROOT so the separator is always '.', which
     * Float.parseFloat accepts; for example, 0.5f becomes "0.50".
     */
    private class_342 numberBox(int x, int y, String name, float value) {
        class_342 box = new class_342(field_22793, x + 100, y, 80, 20, class_2561.method_43470(name));
        box.method_1880(8);
        box.method_1852(String.format(Locale.ROOT, "%.2f", value));
        return box;
    }

    /**
     * Shows the colour as # plus six upper-case hex digits after dropping any bits above 24, so
     * 0xFF00FF gives "#FF00FF". The 7-character limit fits exactly that.
     */
    private class_342 colorBox(int x, int y, int value) {
        class_342 box = new class_342(field_22793, x + 100, y, 80, 20, class_2561.method_43470("#RRGGBB"));
        box.method_1880(7);
        box.method_1852(String.format(Locale.ROOT, "#%06X", value & 0xFFFFFF));
        return box;
    }

    /**
     * Returns the fallback both for text Float.parseFloat rejects and for "NaN" or "Infinity",
     * which parse but are not finite, so this method only hands finite values to the config.
     */
    private float parseFloat(String value, float fallback) {
        try {
            float parsed = Float.parseFloat(value);
            return Float.isFinite(parsed) ? parsed : fallback;
        } catch (NumberFormatException ignored) {
            return fallback;
        }
    }

    /**
     * Accepts hex with or without one leading '#' and surrounding spaces, so " #abc " gives
     * 0x000ABC. Empty or non-hex text returns the fallback, and any result is masked to the low 24
     * bits.
     */
    private int parseColor(String value, int fallback) {
        String normalized = value.trim();
        if (normalized.startsWith("#")) {
            normalized = normalized.substring(1);
        }
        try {
            return Integer.parseUnsignedInt(normalized, 16) & 0xFFFFFF;
        } catch (NumberFormatException ignored) {
            return fallback;
        }
    }

    private class_2561 enabledLabel(BetterShulkureClientConfig config) {
        return class_2561.method_43470("Affichage G: " + (config.enabled ? "actif" : "inactif"));
    }

    private class_2561 modeLabel(BetterShulkureClientConfig config) {
        // The switch expression has no default, so adding a rotation mode constant without a case
        // here fails to compile.
        return class_2561.method_43470("Mode: " + switch (config.rotationMode) {
            case LOCK -> "lock";
            case ROTATE -> "rotate";
            case FOLLOW -> "follow";
        });
    }

    private class_2561 directionLabel(BetterShulkureClientConfig config) {
        return class_2561.method_43470("Direction lock: " + config.lockedDirection.method_10151());
    }

    private class_2561 itemLabel(BetterShulkureClientConfig config) {
        return class_2561.method_43470("Item: " + (config.showItem ? "oui" : "non"));
    }

    private class_2561 textLabel(BetterShulkureClientConfig config) {
        return class_2561.method_43470("Texte: " + (config.showText ? "oui" : "non"));
    }

    private class_2561 switchLabel(BetterShulkureClientConfig config) {
        return class_2561.method_43470("Switch: " + (config.itemSwitch ? "oui" : "non"));
    }
}
