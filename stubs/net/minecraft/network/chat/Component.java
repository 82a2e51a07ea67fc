// Stand-in for the host's chat component: literal text only.
package net.minecraft.network.chat;

public interface Component extends FormattedText {
    static Component literal(String text) {
        return () -> text;
    }
}
