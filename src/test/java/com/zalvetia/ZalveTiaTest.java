/*
 * Drives the mod through the stubbed client: before each test it loads the mod fresh and places a
 * player in a new level, looking at stone with the attack key released. Tests then post tick,
 * render, input, tooltip and block-break events on the NeoForge bus. They check the hotbar
 * selection, whether an event was cancelled, or what GuiGraphics recorded. The frame, fills and
 * tooltip helpers turn one render into plain lists that can be compared. Options are changed
 * through the CLIENT config's value map, and after every test all of them are put back to their
 * defaults.
 */
package com.zalvetia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ZalveTiaTest {
    /**
     * Fill colours picked out of a frame: BAR marks the break-progress bar, and CROSS is expected
     * eight times with a sword held on stone and not at all with a pickaxe.
     */
    private static final int BAR = 0xFF73C982;
    private static final int CROSS = 0xFFE05252;
    /**
     * Item arguments are name, max durability, attack speed and, for diggers, mining speed; Player
     * turns attack speed into a cooldown of 20 / speed ticks.
     */
    private static final Item IRON_PICKAXE = new PickaxeItem("Iron Pickaxe", 250, 1.2F, 6.0F);
    private static final Item SWORD = new SwordItem("Iron Sword", 250, 1.6F);
    private static final Item STICK = new Item("Stick", 0, 4.0F);
    /**
     * Health 12.5 of 20, which the HUD is expected to show as "HP: 12.5 / 20.0".
     */
    private static final LivingEntity ZOMBIE = new LivingEntity("Zombie", 12.5F, 20.0F);
    private static final Holder<Enchantment> EFFICIENCY = enchantment("minecraft", "efficiency", "Efficiency", 5);
    private static final Holder<Enchantment> MENDING = enchantment("minecraft", "mending", "Mending", 1);
    private final Minecraft minecraft = Minecraft.getInstance();
    private ModContainer container;
    private LocalPlayer player;
    private Inventory hotbar;

    @BeforeEach
    void enterWorld() throws Exception {
        container = ModLoader.load();
        minecraft.player = null;
        // Leaving the world drops what the mod remembered.
        tick(1);
        // A new level and player each time, so blocks, hotbar contents and the attack timer from
        // an earlier test cannot leak in.
        minecraft.level = new ClientLevel();
        minecraft.player = player = new LocalPlayer("Player");
        hotbar = player.getInventory();
        hold(false);
        look(Blocks.STONE);
    }

    @AfterEach
    void resetConfig() {
        // Without this, an option set in one test would still hold in the next.
        container.getConfig(ModConfig.Type.CLIENT).getValues().values().forEach(value -> value.set(value.getDefault()));
    }

    private void set(String option, boolean value) {
        // An option name missing from the map gives null here, so the set call throws
        // NullPointerException.
        container.getConfig(ModConfig.Type.CLIENT).getValues().get(option).set(value);
    }

    private void look(Block block) {
        // Always the same position, so each call replaces the previous target block and aims the
        // crosshair at the new one.
        BlockPos pos = new BlockPos(0, 64, 2);
        minecraft.level.setBlockAndUpdate(pos, block.defaultBlockState());
        minecraft.hitResult = new BlockHitResult(pos);
    }

    private static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        }
    }

    private static ItemStack stack(Item item, int damage) {
        ItemStack stack = new ItemStack(item);
        // Remaining durability is max minus damage, so damage 25 on a 250 pickaxe leaves 225,
        // shown as 90%.
        stack.setDamageValue(damage);
        return stack;
    }

    private static Holder<Enchantment> enchantment(String namespace, String path, String name, int maxLevel) {
        return new Holder<>(new Enchantment(name, maxLevel), new ResourceKey<>(ResourceLocation.fromNamespaceAndPath(namespace, path)));
    }

    private static ResourceLocation icon(String path) {
        // Icons live under the zalvetia namespace, and the GuiGraphics stub throws when the file
        // is absent from the assets, so a missing icon fails the test.
        return ResourceLocation.fromNamespaceAndPath("zalvetia", "textures/enchantments/" + path + ".png");
    }

    private static boolean breakCancelled(Player player) {
        // True only if a listener cancelled the break.
        return NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(player)).isCanceled();
    }

    private void hold(boolean attack) {
        minecraft.options.keyAttack.setDown(attack);
    }

    private static List<Object> frame() {
        GuiGraphics graphics = new GuiGraphics();
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
        // Renders one HUD frame into a fresh recorder, so earlier frames never mix in.
        return graphics.drawn;
    }

    private static List<Integer> fills(int color) {
        // Keeps the recorded fills whose fifth element is the colour and maps each to its width x2
        // - x1; a fill List.of(0, 0, 5, 2, BAR) gives 5. Text entries are skipped by the
        // instanceof test.
        return frame().stream().filter(drawn -> drawn instanceof List<?> fill && fill.get(4).equals(color))
                .map(fill -> (Integer) ((List<?>) fill).get(2) - (Integer) ((List<?>) fill).get(0)).toList();
    }

    private InputEvent.InteractionKeyMappingTriggered attack(InteractionHand hand) {
        // Returns the posted event so callers can read its cancel and swing state.
        return NeoForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(minecraft.options.keyAttack, hand));
    }

    private List<Object> tooltip(ItemStack stack) {
        GuiGraphics graphics = new GuiGraphics();
        graphics.renderTooltip(minecraft.font, stack, 0, 0);
        return graphics.drawn;
    }

    @Test
    void loadingRegistersConfigAndScreenAndTooltipHandler() throws Exception {
        assertEquals(List.of("requireFullWeaponCooldown", "autoSelectHotbarTool", "autoReplaceCurrentTool",
                "blockInformationHud", "toolInformation", "enchantmentIcons", "autoSelectAxe", "autoSelectWeapon"),
                List.copyOf(container.getConfig(ModConfig.Type.CLIENT).getValues().keySet()));
        Screen parent = new Screen();
        Screen screen = container.getExtension(IConfigScreenFactory.class).createScreen(container, parent);
        assertSame(container, ((ConfigurationScreen) screen).mod);
        assertSame(parent, ((ConfigurationScreen) screen).parent);
        // Checks that the tooltip handler is registered: 225 of 250 is 90%.
        assertTrue(tooltip(stack(IRON_PICKAXE, 25)).contains("Durability: 225 / 250 (90%)"));
        // A dedicated server has no client classes.
        List<URL> path = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            path.add(Path.of(entry).toUri().toURL());
        }
        // With a null parent, every class on the class path is defined again by this loader,
        // isolated from the test's own copies.
        ClassLoader server = new URLClassLoader(path.toArray(URL[]::new), null) {
            @Override
            protected Class<?> findClass(String name) throws ClassNotFoundException {
                // Mapping client class names to an empty name makes their lookup fail, so building
                // ZalveTia below passes only if it never reaches a client class.
                return super.findClass(name.startsWith("net.minecraft.client.") ? "" : name);
            }
        };
        Field dist = server.loadClass(FMLEnvironment.class.getName()).getField("dist");
        // This sets dist on the isolated loader's copy of FMLEnvironment, so the running test's
        // environment is untouched.
        dist.set(null, dist.getType().getEnumConstants()[1]);
        Class<?> serverContainer = server.loadClass(ModContainer.class.getName());
        server.loadClass(ZalveTia.class.getName()).getConstructor(serverContainer)
                .newInstance(serverContainer.getConstructor(String.class).newInstance(ZalveTia.MOD_ID));
    }

    @Test
    void autoSelectAxeTakesTheFirstAxeForLogsOnly() {
        set("autoSelectHotbarTool", false);
        hotbar.setItem(0, new ItemStack(IRON_PICKAXE));
        hotbar.setItem(4, new ItemStack(new AxeItem("Iron Axe", 250, 0.9F, 6.0F)));
        attack(InteractionHand.MAIN_HAND);
        // On stone the axe is not taken.
        assertEquals(0, hotbar.selected);
        look(Blocks.OAK_LOG);
        set("autoSelectAxe", false);
        attack(InteractionHand.MAIN_HAND);
        assertEquals(0, hotbar.selected);
        set("autoSelectAxe", true);
        attack(InteractionHand.MAIN_HAND);
        // Slot 4 is the first axe; this happens only on a log with the option on.
        assertEquals(4, hotbar.selected);
    }

    @Test
    void toolInformationShowsDurabilityAndPickaxeSpeed() {
        // 1561 - 361 = 1200, and 1200 / 1561 is 76.9%, shown as 77%, so the percentage is rounded
        // rather than cut off.
        assertEquals(List.of("Diamond Pickaxe", "Durability: 1200 / 1561 (77%)", "Mining speed: 8.0"),
                tooltip(stack(new PickaxeItem("Diamond Pickaxe", 1561, 1.2F, 8.0F), 361)));
        // A sword gets a durability line but no mining speed line.
        assertEquals(List.of("Iron Sword", "Durability: 250 / 250 (100%)"), tooltip(stack(SWORD, 0)));
        // A stick with max durability 0 gets no extra lines.
        assertEquals(List.of("Stick"), tooltip(stack(STICK, 0)));
        set("toolInformation", false);
        assertEquals(List.of("Iron Pickaxe"), tooltip(stack(IRON_PICKAXE, 0)));
    }

    @Test
    void enchantmentIconsEndTheTooltipOncePerName() {
        ItemStack book = stack(new Item("Enchanted Book", 0, 4.0F), 0);
        book.enchant(EFFICIENCY, 5);
        book.enchant(MENDING, 1);
        book.set(DataComponents.STORED_ENCHANTMENTS,
                ItemEnchantments.EMPTY.with(MENDING, 1).with(enchantment("other", "frostbite", "Frostbite", 2), 2));
        // Mending sits in both enchantment components but is expected once, and the unknown
        // other:frostbite falls back to the protection icon.
        assertEquals(List.of("Enchanted Book", icon("efficiency"), "Efficiency V", icon("mending"), "Mending",
                icon("protection"), "Frostbite II"), tooltip(book));
        set("enchantmentIcons", false);
        // Without icons the plain lines remain, with Mending listed once per component.
        assertEquals(List.of("Enchanted Book", "Efficiency V", "Mending", "Mending", "Frostbite II"), tooltip(book));
    }

    @Test
    void blockInformationHudShowsBreakTimeProgressAndEntities() {
        hotbar.setItem(0, stack(IRON_PICKAXE, 0));
        tick(1);
        assertTrue(frame().containsAll(List.of("Stone", "Break: 0.38 s")));
        // With a suitable pickaxe held, no cross is drawn.
        assertEquals(List.of(), fills(CROSS));
        hold(true);
        tick(1);
        // The progress bar appears only while attack is held and widens over ticks.
        assertEquals(List.of(5), fills(BAR));
        tick(2);
        assertEquals(List.of(26), fills(BAR));
        hold(false);
        tick(1);
        assertEquals(List.of(), fills(BAR));
        hold(true);
        tick(1);
        // After a one-tick release, the first held tick gives width 5 again, so progress restarts
        // instead of resuming.
        assertEquals(List.of(5), fills(BAR));
        hold(false);
        hotbar.setItem(0, stack(SWORD, 0));
        tick(1);
        assertEquals(8, fills(CROSS).size());
        look(Blocks.BEDROCK);
        tick(1);
        // An unbreakable block shows a dash instead of a time.
        assertTrue(frame().contains("Break: —"));
        for (Block hidden : List.of(Blocks.AIR, Blocks.WATER)) {
            look(hidden);
            tick(1);
            // Air and water draw nothing at all.
            assertEquals(List.of(), frame());
        }
        minecraft.hitResult = new EntityHitResult(ZOMBIE);
        tick(1);
        assertTrue(frame().containsAll(List.of("Zombie", "HP: 12.5 / 20.0")));
        set("blockInformationHud", false);
        tick(1);
        assertEquals(List.of(), frame());
    }

    @Test
    void autoSelectHotbarToolTakesTheFastestSuitableSlot() {
        // Efficiency II lifts this pickaxe's mining speed of 4.0 to 4 + 2 * 2 + 1 = 9 in
        // Player.getDestroySpeed, above the iron pickaxes' 6.0.
        ItemStack efficient = stack(new PickaxeItem("Stone Pickaxe", 131, 1.2F, 4.0F), 0);
        efficient.enchant(EFFICIENCY, 2);
        hotbar.setItem(0, stack(STICK, 0));
        hotbar.setItem(2, stack(IRON_PICKAXE, 0));
        hotbar.setItem(3, stack(IRON_PICKAXE, 0));
        hotbar.setItem(5, efficient);
        // Faster, but damaged to its 32 max so no durability remains; it is expected to be passed
        // over.
        hotbar.setItem(7, stack(new PickaxeItem("Golden Pickaxe", 32, 1.2F, 12.0F), 32));
        tick(1);
        // Nothing is selected while attack is not held.
        assertEquals(0, hotbar.selected);
        hold(true);
        tick(1);
        assertEquals(5, hotbar.selected);
        hotbar.selected = 0;
        tick(1);
        // A stick is no suitable tool, so it is replaced again.
        assertEquals(5, hotbar.selected);
        hotbar.selected = 2;
        tick(1);
        // By default a suitable tool already held is kept, even when a faster one exists.
        assertEquals(2, hotbar.selected);
        set("autoReplaceCurrentTool", true);
        hotbar.selected = 3;
        tick(1);
        // With replacement on, the slower suitable tool gives way to the faster one.
        assertEquals(5, hotbar.selected);
        hotbar.setItem(5, ItemStack.EMPTY);
        hotbar.selected = 3;
        tick(1);
        // Slots 2 and 3 hold equal pickaxes, so a tie does not move the selection.
        assertEquals(3, hotbar.selected);
    }

    @Test
    void autoSelectWeaponTakesTheFirstSwordOnAnEntityAttack() {
        hotbar.setItem(3, stack(SWORD, 0));
        hotbar.setItem(6, stack(SWORD, 0));
        minecraft.hitResult = new EntityHitResult(ZOMBIE);
        // The use key is ignored, and so is the off-hand attack below.
        NeoForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(minecraft.options.keyUse, InteractionHand.MAIN_HAND));
        attack(InteractionHand.OFF_HAND);
        assertEquals(0, hotbar.selected);
        attack(InteractionHand.MAIN_HAND);
        // The first sword slot is chosen, not the later one.
        assertEquals(3, hotbar.selected);
    }

    @Test
    void requireFullWeaponCooldownCancelsEarlyWeaponAttacksOnEntities() {
        set("requireFullWeaponCooldown", true);
        set("autoSelectWeapon", false);
        hotbar.setItem(0, stack(SWORD, 0));
        hotbar.setItem(1, stack(new AxeItem("Iron Axe", 250, 0.9F, 6.0F), 0));
        hotbar.setItem(2, stack(IRON_PICKAXE, 0));
        minecraft.hitResult = new EntityHitResult(ZOMBIE);
        // The sword's delay is 20 / 1.6 = 12.5 ticks: 12 ticks gives 0.96, so the attack is
        // cancelled, and 13 gives 1.04, clamped to 1.0, so it is allowed.
        player.ticksSinceLastAttack = 12;
        InputEvent.InteractionKeyMappingTriggered early = attack(InteractionHand.MAIN_HAND);
        assertTrue(early.isCanceled());
        // A cancelled attack also suppresses the hand swing.
        assertFalse(early.shouldSwingHand());
        hotbar.selected = 1;
        // The axe counts as a weapon too, with a delay of 20 / 0.9, about 22 ticks.
        assertTrue(attack(InteractionHand.MAIN_HAND).isCanceled());
        hotbar.selected = 2;
        // A pickaxe is not treated as a weapon, so it is never held back.
        assertFalse(attack(InteractionHand.MAIN_HAND).isCanceled());
        hotbar.selected = 0;
        player.ticksSinceLastAttack = 13;
        assertFalse(attack(InteractionHand.MAIN_HAND).isCanceled());
        player.ticksSinceLastAttack = 12;
        look(Blocks.STONE);
        // Only attacks on entities are gated, so a block target passes.
        assertFalse(attack(InteractionHand.MAIN_HAND).isCanceled());
        minecraft.hitResult = new EntityHitResult(ZOMBIE);
        set("requireFullWeaponCooldown", false);
        assertFalse(attack(InteractionHand.MAIN_HAND).isCanceled());
    }

    @Test
    void lowDurabilityWarningFromTheThreshold() {
        assertEquals(List.of(10, 2, 13), List.of(32, 33, 250).stream().map(ZalveTia::warningThreshold).toList());
        // No target, so the frame holds only the warning.
        minecraft.hitResult = null;
        hotbar.setItem(0, stack(IRON_PICKAXE, 237));
        // 250 - 237 leaves 13, the threshold for max 250, and this warns; 236 leaves 14 and does
        // not.
        assertEquals(List.of("! LOW TOOL DURABILITY: 13 / 250 !"), frame());
        hotbar.setItem(0, stack(IRON_PICKAXE, 249));
        // Exactly one left gives the stronger break warning.
        assertEquals(List.of("! TOOL WILL BREAK: 1 / 250 !"), frame());
        hotbar.setItem(0, stack(IRON_PICKAXE, 236));
        assertEquals(List.of(), frame());
    }

    @Test
    void lastDurabilityGuardCancelsOneBreakAtOneDurability() {
        ServerPlayer server = new ServerPlayer("Server");
        ItemStack pickaxe = stack(IRON_PICKAXE, 249);
        server.getInventory().setItem(0, pickaxe);
        hotbar.setItem(0, pickaxe);
        // At one durability the first break is cancelled, a second straight after is let through,
        // and a third is cancelled again.
        assertTrue(breakCancelled(server));
        assertFalse(breakCancelled(server));
        assertTrue(breakCancelled(server));
        pickaxe.setDamageValue(248);
        // Two left is no longer guarded.
        assertFalse(breakCancelled(server));
        pickaxe.setDamageValue(249);
        // Returning to one left arms the guard again.
        assertTrue(breakCancelled(server));
        // Breaks by the client-side player are never cancelled.
        assertFalse(breakCancelled(player));
    }
}
