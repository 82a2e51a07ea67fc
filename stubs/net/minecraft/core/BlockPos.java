// Stand-in for the host's block position, equal by coordinates.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
}
