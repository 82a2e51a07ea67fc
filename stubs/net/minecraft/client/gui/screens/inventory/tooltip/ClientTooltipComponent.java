// Stand-in for the host's client tooltip component, made by the factories registered for each TooltipComponent.
package net.minecraft.client.gui.screens.inventory.tooltip;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.neoforged.neoforge.client.event.RegisterClientTooltipComponentFactoriesEvent;

public interface ClientTooltipComponent {
    int getHeight();

    int getWidth(Font font);

    void renderImage(Font font, int x, int y, GuiGraphics graphics);

    static ClientTooltipComponent create(TooltipComponent component) {
        return RegisterClientTooltipComponentFactoriesEvent.FACTORIES.get(component.getClass()).apply(component);
    }
}
