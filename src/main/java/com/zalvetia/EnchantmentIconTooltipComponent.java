/*
 * Holds the name and icon texture the client tooltip factory reads to draw one line.
 */
package com.zalvetia;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.tooltip.TooltipComponent;

public record EnchantmentIconTooltipComponent(Component name, ResourceLocation texture) implements TooltipComponent {
}
