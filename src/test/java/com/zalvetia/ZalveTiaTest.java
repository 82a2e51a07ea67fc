package com.zalvetia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Each job as the game runs it: the mod loaded by the loader, events posted on the real buses. */
class ZalveTiaTest {
    private static final Item IRON_PICKAXE = new PickaxeItem("Iron Pickaxe", 250, 1.2F, 6.0F);
    private final Minecraft minecraft = Minecraft.getInstance();
    private ModContainer container;
    private LocalPlayer player;

    @BeforeEach
    void enterWorld() throws Exception {
        container = ModLoader.load();
        minecraft.player = null;
        minecraft.level = null;
        // Leaving the world drops what the mod remembered.
        tick(1);
        minecraft.level = new ClientLevel();
        minecraft.player = player = new LocalPlayer("Player");
        minecraft.options.keyAttack.setDown(false);
        look(Blocks.STONE);
    }

    @AfterEach
    void resetConfig() {
        container.getConfig(ModConfig.Type.CLIENT).getValues().values().forEach(value -> value.set(value.getDefault()));
    }

    private void set(String option, boolean value) {
        container.getConfig(ModConfig.Type.CLIENT).getValues().get(option).set(value);
    }

    private void look(Block block) {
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
        stack.setDamageValue(damage);
        return stack;
    }

    private InputEvent.InteractionKeyMappingTriggered attack(InteractionHand hand) {
        return NeoForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(minecraft.options.keyAttack, hand));
    }

    private List<Object> tooltip(ItemStack stack) {
        GuiGraphics graphics = new GuiGraphics();
        graphics.renderTooltip(minecraft.font, stack, 0, 0);
        return graphics.drawn;
    }

    @Test
    void loadingRegistersConfigAndScreenAndTooltipHandler() {
        assertEquals(List.of("requireFullWeaponCooldown", "autoSelectHotbarTool", "autoReplaceCurrentTool",
                "blockInformationHud", "toolInformation", "enchantmentIcons", "autoSelectAxe", "autoSelectWeapon"),
                List.copyOf(container.getConfig(ModConfig.Type.CLIENT).getValues().keySet()));
        Screen parent = new Screen();
        Screen screen = container.getExtension(IConfigScreenFactory.class).createScreen(container, parent);
        assertSame(container, ((ConfigurationScreen) screen).mod);
        assertSame(parent, ((ConfigurationScreen) screen).parent);
        assertTrue(tooltip(stack(IRON_PICKAXE, 25)).contains("Durability: 225 / 250 (90%)"));
    }

    @Test
    void autoSelectAxeTakesTheFirstAxeForLogsOnly() {
        set("autoSelectHotbarTool", false);
        player.getInventory().setItem(0, new ItemStack(IRON_PICKAXE));
        player.getInventory().setItem(4, new ItemStack(new AxeItem("Iron Axe", 250, 0.9F, 6.0F)));
        attack(InteractionHand.MAIN_HAND);
        assertEquals(0, player.getInventory().selected);
        look(Blocks.OAK_LOG);
        set("autoSelectAxe", false);
        attack(InteractionHand.MAIN_HAND);
        assertEquals(0, player.getInventory().selected);
        set("autoSelectAxe", true);
        attack(InteractionHand.MAIN_HAND);
        assertEquals(4, player.getInventory().selected);
    }
}
