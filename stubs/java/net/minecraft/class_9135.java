// Stand-in for Minecraft's PacketCodecs: a string refused beyond its length limit.
package net.minecraft;

public final class class_9135 {
    private class_9135() {
    }

    public static class_9139<class_9129, String> method_56364(int maxLength) {
        return class_9139.of((buffer, value) -> buffer.writeString(checkLength(value, maxLength)), buffer -> checkLength(buffer.readString(), maxLength));
    }

    private static String checkLength(String value, int maxLength) {
        if (value.length() > maxLength) {
            // Throws IllegalArgumentException here; Minecraft's string codec throws Netty's
            // EncoderException or DecoderException.
            throw new IllegalArgumentException("String too long (" + value.length() + " > " + maxLength + ")");
        }
        return value;
    }
}
