// Stand-in for the host's crosshair target.
package net.minecraft.world.phys;

public abstract class HitResult {
    public abstract Type getType();

    public enum Type {
        BLOCK,
        ENTITY
    }
}
