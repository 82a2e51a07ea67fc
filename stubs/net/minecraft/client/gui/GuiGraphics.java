// Stand-in for the host's GuiGraphics: it renders nothing and records, in order, what was drawn.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.datafixers.util.Either;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.RenderTooltipEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

public class GuiGraphics {
    /** A fill as List.of(x1, y1, x2, y2, colour), a text as its String, an item as its stack, a blit as its texture. */
    public final List<Object> drawn = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public PoseStack pose() {
        return pose;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        drawn.add(List.of(x1, y1, x2, y2, color));
    }

    /**
     * Only the text is recorded; font, position and colour are ignored, where the game draws the
     * glyphs at x, y.
     */
    public void drawString(Font font, String text, int x, int y, int color) {
        drawn.add(text);
    }

    public void drawString(Font font, Component text, int x, int y, int color) {
        drawn.add(text.getString());
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        drawn.add(text);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        drawn.add(stack);
    }

    public void blit(ResourceLocation texture, int x, int y, int width, int height, float u, float v,
            int uWidth, int vHeight, int textureWidth, int textureHeight) {
        // A texture absent from the class-path assets throws here, where the game would draw its
        // missing-texture placeholder.
        if (GuiGraphics.class.getClassLoader().getResource("assets/" + texture.namespace() + "/" + texture.path()) == null) {
            throw new IllegalStateException("Missing texture " + texture);
        }
        drawn.add(texture);
    }

    public void renderTooltip(Font font, ItemStack stack, int x, int y) {
        List<Component> lines = stack.getTooltipLines();
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(stack, lines));
        List<Either<FormattedText, TooltipComponent>> elements = new ArrayList<>();
        lines.forEach(line -> elements.add(Either.left(line)));
        NeoForge.EVENT_BUS.post(new RenderTooltipEvent.GatherComponents(stack, elements));
        for (Either<FormattedText, TooltipComponent> element : elements) {
            if (element.left().isPresent()) {
                drawString(font, element.left().get().getString(), x, y, 0xFFFFFFFF);
                y += 10;
            } else {
                ClientTooltipComponent component = ClientTooltipComponent.create(element.right().get());
                component.renderImage(font, x, y, this);
                y += component.getHeight();
            }
        }
    }
}
