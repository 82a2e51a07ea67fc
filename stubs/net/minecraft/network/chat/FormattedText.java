// Stand-in for the host's formatted text: its plain string.
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();
}
