// Stand-in for the host's data component type: a key for values kept on an item stack.
package net.minecraft.core.component;

public final class DataComponentType<T> {
}
