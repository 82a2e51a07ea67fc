// Stand-in for the host's screen base class.
package net.minecraft.client.gui.screens;

public class Screen {
}
