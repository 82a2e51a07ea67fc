/*
 * Holds what the crosshair points at for the HUD: either a living entity, or a block that is not
 * air and has no fluid, together with its icon and a mining-progress estimate. update runs once
 * per client tick and accumulates progress from the block's per-tick destroy progress while the
 * attack key is held. render runs each frame and draws an entity panel or a block panel from
 * whatever the last update left.
 */
package com.zalvetia;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

final class BlockInfoState {
    /**
     * When entity is set, target and state are null, and the reverse; render checks entity first.
     */
    private BlockHitResult target;
    private BlockState state;
    private LivingEntity entity;
    private ItemStack icon = ItemStack.EMPTY;
    /**
     * Accumulated per tick and clamped to 0..1, while displayedProgress eases toward it for the
     * bar.
     */
    private float progress;
    private float displayedProgress;
    private float progressPerTick;
    /**
     * True only while the attack key is held on a breakable block; render draws the fill bar only
     * then.
     */
    private boolean breaking;

    void clear() {
        target = null;
        state = null;
        entity = null;
        icon = ItemStack.EMPTY;
        progress = 0.0F;
        displayedProgress = 0.0F;
        breaking = false;
    }

    /**
     * The checks run in order: a living entity wins over any block, and a missing level or player,
     * a fluid at the position, or air clears the state.
     */
    void update(Minecraft minecraft) {
        HitResult hit = minecraft.hitResult;
        if (hit instanceof EntityHitResult entityHit
                && entityHit.getEntity() instanceof LivingEntity living) {
            entity = living;
            target = null;
            state = null;
            return;
        }

        if (!(hit instanceof BlockHitResult blockHit) || minecraft.level == null || minecraft.player == null) {
            clear();
            return;
        }

        if (!minecraft.level.getFluidState(blockHit.getBlockPos()).isEmpty()) {
            clear();
            return;
        }

        BlockState newState = minecraft.level.getBlockState(blockHit.getBlockPos());
        if (newState.isAir()) {
            clear();
            return;
        }

        // A new position restarts progress; the same position keeps accumulating even if the block
        // state there changed.
        boolean changedTarget = target == null || !target.getBlockPos().equals(blockHit.getBlockPos());
        target = blockHit;
        entity = null;
        state = newState;
        icon = newState.getBlock().asItem().getDefaultInstance();
        // The fraction of the block broken per tick with the current player and tool; 0 means it
        // cannot be broken by them.
        progressPerTick = newState.getDestroyProgress(minecraft.player, minecraft.level, blockHit.getBlockPos());

        boolean attacking = minecraft.options.keyAttack.isDown() && progressPerTick > 0.0F;
        // Progress resets when the key is released or the block cannot be broken, so it only
        // counts an unbroken hold on one block.
        if (changedTarget || !attacking) {
            progress = 0.0F;
        }
        if (attacking) {
            // E.g. 0.05 per tick reaches 1.0 after 20 held ticks.
            progress += progressPerTick;
            progress = Mth.clamp(progress, 0.0F, 1.0F);
        }

        // Smooth the bar towards the real progress and snap it full once the block is about to break
        displayedProgress = Mth.lerp(0.35F, displayedProgress, progress);
        // The lerp above closes 35% of the gap each tick, e.g. from 0 toward 0.5 it shows 0.175,
        // then about 0.289; releasing the key zeroes the bar at once instead of easing it down.
        if (!attacking) {
            displayedProgress = 0.0F;
        }
        if (progress >= 0.999F) {
            displayedProgress = 1.0F;
        }
        breaking = attacking;
    }

    /**
     * Both panels are 176 wide and centered at the top, built from three nested soft panels: a
     * dark border, a lighter rim and a dark fill.
     */
    void render(GuiGraphics graphics, Minecraft minecraft, int screenWidth) {
        if (entity != null) {
            int panelWidth = 176;
            int x = (screenWidth - panelWidth) / 2;
            int y = 6;
            fillSoftPanel(graphics, x, y, panelWidth, 36, 0xF00A0D0C, 2);
            fillSoftPanel(graphics, x + 1, y + 1, panelWidth - 2, 34, 0xFF5B6C60, 2);
            fillSoftPanel(graphics, x + 3, y + 3, panelWidth - 6, 30, 0xE6171C1A, 1);
            graphics.drawString(minecraft.font, entity.getName(), x + 12, y + 8, 0xFFF1F5EF);
            graphics.drawString(minecraft.font, String.format(Locale.ROOT, "HP: %.1f / %.1f", entity.getHealth(), entity.getMaxHealth()),
                    x + 12, y + 21, 0xFFFF8A8A);
            return;
        }

        if (state == null || target == null) {
            return;
        }

        int panelWidth = 176;
        int x = (screenWidth - panelWidth) / 2;
        int y = 6;
        int panelHeight = 44;
        fillSoftPanel(graphics, x, y, panelWidth, panelHeight, 0xF00A0D0C, 2);
        fillSoftPanel(graphics, x + 1, y + 1, panelWidth - 2, panelHeight - 2, 0xFF5B6C60, 2);
        fillSoftPanel(graphics, x + 3, y + 3, panelWidth - 6, panelHeight - 6, 0xE6171C1A, 2);
        graphics.fill(x + 5, y + 6, x + 8, y + panelHeight - 6, 0xFF6BAE76);

        int iconX = x + 16;
        int iconY = y + 13;
        fillSoftPanel(graphics, iconX - 4, iconY - 4, 31, 31, 0xFF0B0F0D, 2);
        fillSoftPanel(graphics, iconX - 3, iconY - 3, 29, 29, 0xFF91A695, 2);
        fillSoftPanel(graphics, iconX - 1, iconY - 1, 25, 25, 0xFF27312B, 1);
        if (!icon.isEmpty()) {
            graphics.pose().pushPose();
            graphics.pose().translate(iconX, iconY, 0.0F);
            // Scaled 1.4 times from the icon corner, so the 16-pixel item covers about 22 pixels
            // of the 25-pixel inset.
            graphics.pose().scale(1.4F, 1.4F, 1.0F);
            graphics.renderItem(icon, 0, 0);
            graphics.pose().popPose();
        }

        // A block with no item form gives an empty stack, so the block's own name is used instead.
        String name = icon.isEmpty() ? state.getBlock().getName().getString() : icon.getHoverName().getString();
        graphics.drawString(minecraft.font, name, x + 48, y + 9, 0xFFF1F5EF);

        ItemStack held = minecraft.player.getMainHandItem();
        // Recomputed each frame from the live player instead of using the tick value, so the time
        // follows a tool swap immediately.
        float destroyProgress = state.getDestroyProgress(minecraft.player, minecraft.level, target.getBlockPos());
        if (destroyProgress > 0.0F) {
            // Ticks to break are 1 / progress, at 20 ticks per second; e.g. 0.05 per tick gives 1
            // / (0.05 * 20) = 1.00 s.
            float seconds = 1.0F / (destroyProgress * 20.0F);
            graphics.drawString(minecraft.font, String.format(Locale.ROOT, "Break: %.2f s", seconds), x + 48, y + 21, 0xFFAEC1B2);
        } else {
            graphics.drawString(minecraft.font, "Break: —", x + 48, y + 21, 0xFF8A958D);
        }

        if (!held.isEmpty()) {
            int toolX = x + 150;
            int toolY = y + 7;
            graphics.renderItem(held, toolX, toolY);
            // Draw a red cross over the held item when it is not a suitable tool
            if (!held.isCorrectToolForDrops(state) || !(held.getDestroySpeed(state) > 1.0F)) {
                // The eight small fills form the two diagonals of an X across the 16-pixel item
                // slot.
                int red = 0xFFE05252;
                graphics.fill(toolX + 2, toolY + 2, toolX + 5, toolY + 4, red);
                graphics.fill(toolX + 5, toolY + 5, toolX + 8, toolY + 7, red);
                graphics.fill(toolX + 8, toolY + 8, toolX + 11, toolY + 10, red);
                graphics.fill(toolX + 11, toolY + 11, toolX + 14, toolY + 13, red);
                graphics.fill(toolX + 11, toolY + 2, toolX + 14, toolY + 4, red);
                graphics.fill(toolX + 8, toolY + 5, toolX + 11, toolY + 7, red);
                graphics.fill(toolX + 5, toolY + 8, toolX + 8, toolY + 10, red);
                graphics.fill(toolX + 2, toolY + 11, toolX + 5, toolY + 13, red);
            }
        }

        int barX = x + 48;
        int barY = y + 33;
        int barWidth = 117;
        graphics.fill(barX - 1, barY - 1, barX + barWidth + 1, barY + 7, 0xFF070908);
        graphics.fill(barX, barY, barX + barWidth, barY + 6, 0xFF29332D);
        if (breaking) {
            // Snaps to full width near the end so rounding leaves no gap; e.g. 0.5 gives
            // round(58.5) = 59 pixels.
            int filledWidth = displayedProgress >= 0.995F ? barWidth : Math.round(barWidth * displayedProgress);
            graphics.fill(barX, barY, barX + filledWidth, barY + 6, 0xFF73C982);
        }
    }

    // Fills a rectangle with its corners cut off
    private static void fillSoftPanel(GuiGraphics graphics, int x, int y, int width, int height, int color, int corner) {
        // Two overlapping fills, one inset horizontally and one vertically, leave a
        // corner-by-corner square empty at each corner.
        graphics.fill(x + corner, y, x + width - corner, y + height, color);
        graphics.fill(x, y + corner, x + width, y + height - corner, color);
    }
}
