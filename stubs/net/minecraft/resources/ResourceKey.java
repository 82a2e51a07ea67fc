// Stand-in for the host's registry key: the location of a registered value.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
}
