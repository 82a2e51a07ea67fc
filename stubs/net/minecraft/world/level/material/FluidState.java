// Stand-in for the host's fluid state: whether a fluid is there.
package net.minecraft.world.level.material;

public record FluidState(boolean isEmpty) {
}
