// Stand-in for the host's tooltip component: data that a registered factory draws.
package net.minecraft.world.inventory.tooltip;

public interface TooltipComponent {
}
