// Stand-in for the host's font: every character is 6 pixels wide.
package net.minecraft.client.gui;

import net.minecraft.network.chat.FormattedText;

public class Font {
    public int width(FormattedText text) {
        return text.getString().length() * 6;
    }
}
