/*
 * Turns each EnchantmentIconTooltipComponent into a client tooltip line that draws a small icon
 * and then the name. The handler registers the factory through NeoForge's client event, and the
 * returned object reports its size and draws both parts.
 */
package com.zalvetia;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterClientTooltipComponentFactoriesEvent;

@EventBusSubscriber(modid = ZalveTia.MOD_ID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public final class EnchantmentIconTooltipClient {
    private EnchantmentIconTooltipClient() {
    }

    @SubscribeEvent
    public static void register(RegisterClientTooltipComponentFactoriesEvent event) {
        event.register(EnchantmentIconTooltipComponent.class, EnchantmentIconTooltipClient::newClientComponent);
    }

    private static ClientTooltipComponent newClientComponent(EnchantmentIconTooltipComponent component) {
        return new ClientTooltipComponent() {
            @Override
            public int getHeight() {
                // One fixed 10-pixel row; the icon sits one pixel below y.
                return 10;
            }

            @Override
            public int getWidth(Font font) {
                // Icon width 8 plus a 2-pixel gap plus the name; a 40-pixel name gives 50.
                return 10 + font.width(component.name());
            }

            @Override
            public void renderImage(Font font, int x, int y, GuiGraphics graphics) {
                RenderSystem.setShaderTexture(0, component.texture());
                RenderSystem.enableBlend();
                // 16x16 icon drawn scaled down to 8x8, followed by the name in white
                graphics.blit(component.texture(), x, y + 1, 8, 8, 0.0F, 0.0F, 16, 16, 16, 16);
                // The x + 10 offset matches the 10 added in getWidth, so text starts after the
                // icon and gap.
                graphics.drawString(font, component.name(), x + 10, y, 0xFFFFFF);
            }
        };
    }
}
