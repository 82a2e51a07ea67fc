/*
 * Client-side event handlers that rewrite item tooltips, switch hotbar slots while mining or
 * attacking, hold back early weapon swings and draw a HUD overlay. Tooltip text and tooltip
 * rendering both go through enchantmentEntries, which keys each enchantment by its displayed name.
 * That lets the gather-components handler find the plain text line the tooltip handler appended
 * and swap it for an icon component. Each client tick refreshes the shared BlockInfoState and runs
 * hotbar auto-selection, whose last target and slot live in static fields that are reset when
 * there is no player or level. renderOverlay then draws that state plus a low-durability warning,
 * and every feature is gated by a BetterToolsConfig flag read when the event fires.
 */
package com.zalvetia;

import com.mojang.datafixers.util.Either;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.RenderTooltipEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

@EventBusSubscriber(modid = ZalveTia.MOD_ID, value = Dist.CLIENT)
public final class BetterToolsClient {
    /**
     * Single HUD state, written by onClientTick and read by renderOverlay.
     */
    private static final BlockInfoState BLOCK_INFO = new BlockInfoState();
    /**
     * Block position and hotbar slot from the last auto-selection pass; null and -1 mean nothing
     * has been evaluated yet, so the next attack on any block is evaluated.
     */
    private static BlockPos lastAutoTarget;
    private static int lastAutoSelected = -1;
    /**
     * Enchantment id paths that have a bundled PNG; only the path is compared, so an enchantment
     * from any namespace with one of these paths gets that icon.
     */
    private static final Set<String> ICON_PATHS = Set.of(
        "aqua_affinity", "bane_of_arthropods", "binding_curse", "blast_protection", "breach",
        "channeling", "density", "depth_strider", "efficiency", "feather_falling",
        "fire_aspect", "fire_protection", "flame", "fortune", "frost_walker",
        "impaling", "infinity", "knockback", "looting", "loyalty", "luck_of_the_sea",
        "lure", "mending", "multishot", "piercing", "power", "projectile_protection",
        "protection", "punch", "quick_charge", "respiration", "riptide", "sharpness",
        "silk_touch", "smite", "soul_speed", "sweeping_edge", "swift_sneak", "thorns",
        "unbreaking", "vanishing_curse", "wind_burst");

    private BetterToolsClient() {
    }

    @SubscribeEvent
    public static void addToolInformation(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        if (BetterToolsConfig.ENCHANTMENT_ICONS.get()) {
            addEnchantmentLines(event, stack);
        }

        if (!BetterToolsConfig.TOOL_INFORMATION.get()) {
            return;
        }

        if (stack.isDamageableItem()) {
            int maximum = stack.getMaxDamage();
            int current = maximum - stack.getDamageValue();
            // Multiplying by 100.0F first keeps the ratio in float; e.g. maximum 250 and damage 50
            // give current 200 and round(20000 / 250) = 80%.
            int percentage = Math.round((current * 100.0F) / maximum);
            event.getToolTip().add(Component.literal("Durability: " + current + " / " + maximum + " (" + percentage + "%)"));

            // Speed is measured against stone, and the line is added only for pickaxes; other
            // damageable items show durability only.
            float stoneSpeed = stack.getDestroySpeed(Blocks.STONE.defaultBlockState());
            if (stack.getItem() instanceof PickaxeItem && stoneSpeed > 0.0F) {
                event.getToolTip().add(Component.literal("Mining speed: " + String.format(Locale.ROOT, "%.1f", stoneSpeed)));
            }
        }
    }

    /**
     * Moves the enchantment lines to the end of the tooltip in collection order: existing lines
     * whose text equals an entry's name are removed, then one line per entry is appended.
     */
    private static void addEnchantmentLines(ItemTooltipEvent event, ItemStack stack) {
        Map<String, EnchantmentEntry> entries = enchantmentEntries(stack);
        if (entries.isEmpty()) {
            return;
        }

        event.getToolTip().removeIf(line -> entries.containsKey(line.getString()));
        entries.values().forEach(entry -> event.getToolTip().add(entry.name()));
    }

    @SubscribeEvent
    public static void addEnchantmentIcons(RenderTooltipEvent.GatherComponents event) {
        if (!BetterToolsConfig.ENCHANTMENT_ICONS.get()) {
            return;
        }

        Map<String, EnchantmentEntry> entries = enchantmentEntries(event.getItemStack());
        if (entries.isEmpty()) {
            return;
        }

        List<Either<FormattedText, TooltipComponent>> elements = event.getTooltipElements();
        for (int i = 0; i < elements.size(); i++) {
            Either<FormattedText, TooltipComponent> element = elements.get(i);
            if (element.left().isPresent()) {
                EnchantmentEntry entry = entries.get(element.left().get().getString());
                if (entry != null) {
                    elements.set(i, Either.right(new EnchantmentIconTooltipComponent(entry.name(), entry.texture())));
                }
            }
        }
    }

    /**
     * The displayed name with its level, plus the icon texture chosen for that enchantment.
     */
    private record EnchantmentEntry(Component name, ResourceLocation texture) {
    }

    /**
     * Applied enchantments are collected before stored ones such as those on books; the
     * LinkedHashMap keeps that order for the appended lines, and putIfAbsent keeps the first entry
     * when both sources give the same name.
     */
    private static Map<String, EnchantmentEntry> enchantmentEntries(ItemStack stack) {
        Map<String, EnchantmentEntry> result = new LinkedHashMap<>();
        collectEnchantments(result, stack.getEnchantments());
        collectEnchantments(result, stack.getOrDefault(DataComponents.STORED_ENCHANTMENTS, ItemEnchantments.EMPTY));
        return result;
    }

    private static void collectEnchantments(Map<String, EnchantmentEntry> result, ItemEnchantments enchantments) {
        for (Object2IntMap.Entry<Holder<Enchantment>> entry : enchantments.entrySet()) {
            Holder<Enchantment> holder = entry.getKey();
            int level = entry.getIntValue();
            Component name = Enchantment.getFullname(holder, level);
            // A holder with no registry key gives null here, which leads to the fallback icon
            // below.
            ResourceLocation id = holder.unwrapKey().map(key -> key.location()).orElse(null);
            // Enchantments without a bundled icon fall back to the protection icon
            String path = id != null && ICON_PATHS.contains(id.getPath()) ? id.getPath() : "protection";
            // E.g. an id with path sharpness resolves to
            // zalvetia:textures/enchantments/sharpness.png.
            ResourceLocation texture = ResourceLocation.fromNamespaceAndPath(ZalveTia.MOD_ID, "textures/enchantments/" + path + ".png");
            // Keyed by the plain name string, such as "Sharpness V", because tooltip lines are
            // matched by that text.
            result.putIfAbsent(name.getString(), new EnchantmentEntry(name, texture));
        }
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player == null || minecraft.level == null) {
            BLOCK_INFO.clear();
            lastAutoTarget = null;
            lastAutoSelected = -1;
            return;
        }

        if (BetterToolsConfig.BLOCK_INFORMATION_HUD.get()) {
            BLOCK_INFO.update(minecraft);
        } else {
            BLOCK_INFO.clear();
        }

        autoSelectTool(minecraft);
    }

    /**
     * Acts only while the attack key is held on a block: it looks for the hotbar slot with the
     * highest effective speed that beats the held item. It switches only if replacing is allowed
     * or the held item is unsuitable.
     */
    private static void autoSelectTool(Minecraft minecraft) {
        if (!BetterToolsConfig.AUTO_SELECT_HOTBAR_TOOL.get() || !minecraft.options.keyAttack.isDown()) {
            return;
        }
        if (!(minecraft.hitResult instanceof BlockHitResult hit) || hit.getType() != HitResult.Type.BLOCK) {
            return;
        }
        // Only re-evaluate when the target block or the selected slot changes
        if (lastAutoTarget != null && lastAutoTarget.equals(hit.getBlockPos())
            && lastAutoSelected == minecraft.player.getInventory().selected) {
            return;
        }
        // Recorded before the search, so a pass that selects nothing is not repeated every tick on
        // the same block.
        lastAutoTarget = hit.getBlockPos();
        lastAutoSelected = minecraft.player.getInventory().selected;

        BlockState state = minecraft.level.getBlockState(hit.getBlockPos());
        ItemStack held = minecraft.player.getMainHandItem();
        float current = effectiveDestroySpeed(held, state);
        int bestSlot = -1;
        // Starting from the held item's speed means a candidate must be strictly faster, so the
        // selected slot itself can never win.
        float bestSpeed = current;

        for (int slot = 0; slot < 9; slot++) {
            ItemStack candidate = minecraft.player.getInventory().getItem(slot);
            float speed = effectiveDestroySpeed(candidate, state);
            // A candidate qualifies if it is the correct tool for drops or at least mines faster
            // than the bare-hand speed of 1.0.
            if (speed > bestSpeed && (candidate.isCorrectToolForDrops(state) || speed > 1.0F)) {
                bestSpeed = speed;
                bestSlot = slot;
            }
        }

        // The held item counts as suitable only if it is both correct for drops and faster than
        // 1.0; in that case a faster slot is taken only when AUTO_REPLACE_CURRENT_TOOL is on.
        boolean currentSuitable = held.isCorrectToolForDrops(state) && current > 1.0F;
        if (bestSlot >= 0 && bestSlot != minecraft.player.getInventory().selected
            && (BetterToolsConfig.AUTO_REPLACE_CURRENT_TOOL.get() || !currentSuitable)) {
            minecraft.player.getInventory().selected = bestSlot;
            // Kept in step with the new slot so the next tick sees no change and skips
            // re-evaluation.
            lastAutoSelected = bestSlot;
        }
    }

    /**
     * Empty stacks and stacks whose damage has reached the maximum count as 0. The Efficiency
     * bonus is added only when the base speed exceeds 1 and the item is correct for the block;
     * e.g. base 8 with Efficiency III gives 8 + 9 + 1 = 18.
     */
    private static float effectiveDestroySpeed(ItemStack stack, BlockState state) {
        if (stack.isEmpty() || stack.getDamageValue() >= stack.getMaxDamage()) {
            return 0.0F;
        }
        float speed = stack.getDestroySpeed(state);
        if (speed <= 1.0F || !stack.isCorrectToolForDrops(state)) {
            return speed;
        }
        int efficiency = 0;
        for (Object2IntMap.Entry<Holder<Enchantment>> enchantment : stack.getEnchantments().entrySet()) {
            Optional<ResourceKey<Enchantment>> key = enchantment.getKey().unwrapKey();
            // Matched by path only, so an efficiency enchantment from any namespace counts; if
            // several match, the last level seen is used.
            if (key.isPresent() && key.get().location().getPath().equals("efficiency")) {
                efficiency = enchantment.getIntValue();
            }
        }
        // Efficiency adds level squared plus one to the base speed
        return efficiency > 0 ? speed + (efficiency * efficiency) + 1.0F : speed;
    }

    @SubscribeEvent
    public static void restrictWeaponAttack(InputEvent.InteractionKeyMappingTriggered event) {
        if (!event.isAttack()) {
            return;
        }
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player == null || event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }
        // Takes the first sword, or the first axe for a log, in hotbar order 0–8. This runs before
        // the cooldown check, so that check applies to the newly selected item.
        if (BetterToolsConfig.AUTO_SELECT_WEAPON.get() && minecraft.hitResult instanceof EntityHitResult
                && !(minecraft.player.getMainHandItem().getItem() instanceof SwordItem)) {
            selectFirstInHotbar(minecraft, SwordItem.class);
        }
        // Logs are recognised by the LOGS block tag.
        if (BetterToolsConfig.AUTO_SELECT_AXE.get() && minecraft.hitResult instanceof BlockHitResult hit
                && minecraft.level.getBlockState(hit.getBlockPos()).is(BlockTags.LOGS)
                && !(minecraft.player.getMainHandItem().getItem() instanceof AxeItem)) {
            selectFirstInHotbar(minecraft, AxeItem.class);
        }
        if (!BetterToolsConfig.REQUIRE_FULL_WEAPON_COOLDOWN.get()) {
            return;
        }
        // The cooldown restriction applies only to attacks aimed at an entity.
        if (!(minecraft.hitResult instanceof EntityHitResult)) {
            return;
        }
        ItemStack held = minecraft.player.getMainHandItem();
        // An attack strength scale below 1 means the cooldown has not fully recharged; cancelling
        // the event and clearing the swing stops both the hit and the arm animation.
        if ((held.getItem() instanceof SwordItem || held.getItem() instanceof AxeItem)
            && minecraft.player.getAttackStrengthScale(0.0F) < 1.0F) {
            event.setSwingHand(false);
            event.setCanceled(true);
        }
    }

    /**
     * Selects the lowest hotbar slot whose item is an instance of the given class, subclasses
     * included; if no slot matches, the selection is left unchanged.
     */
    private static void selectFirstInHotbar(Minecraft minecraft, Class<? extends Item> type) {
        for (int slot = 0; slot < 9; slot++) {
            if (type.isInstance(minecraft.player.getInventory().getItem(slot).getItem())) {
                minecraft.player.getInventory().selected = slot;
                return;
            }
        }
    }

    @SubscribeEvent
    public static void renderOverlay(RenderGuiEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player == null) {
            return;
        }

        GuiGraphics graphics = event.getGuiGraphics();
        int width = minecraft.getWindow().getGuiScaledWidth();
        if (BetterToolsConfig.BLOCK_INFORMATION_HUD.get()) {
            BLOCK_INFO.render(graphics, minecraft, width);
        }

        ItemStack held = minecraft.player.getMainHandItem();
        if (held.isDamageableItem()) {
            int left = held.getMaxDamage() - held.getDamageValue();
            // E.g. a maximum of 250 gives a threshold of ceil(12.5) = 13, so the warning appears
            // at 13 uses left.
            if (left <= ZalveTia.warningThreshold(held.getMaxDamage())) {
                int height = minecraft.getWindow().getGuiScaledHeight();
                // Exactly one use left gets the breaking wording; any other count at or below the
                // threshold gets the low-durability wording.
                String warning = left == 1
                        ? "! TOOL WILL BREAK: 1 / " + held.getMaxDamage() + " !"
                        : "! LOW TOOL DURABILITY: " + left + " / " + held.getMaxDamage() + " !";
                // Centered horizontally, a fixed 61 scaled pixels above the bottom of the window.
                graphics.drawCenteredString(minecraft.font, warning, width / 2, height - 61, 0xFFFF5555);
            }
        }
    }
}
