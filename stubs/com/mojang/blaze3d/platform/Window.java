// Stand-in for the host's game window: only its GUI-scaled size.
package com.mojang.blaze3d.platform;

public record Window(int width, int height) {
    public int getGuiScaledWidth() {
        return width;
    }

    public int getGuiScaledHeight() {
        return height;
    }
}
