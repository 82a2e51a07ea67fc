// Stand-in for the game's launcher: loads the mod and plays one short scene, printing what the mod did.
package net.minecraft.client.main;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;

public final class Main {
    /**
     * Unlike the game's launcher, the arguments are ignored and no window or game loop starts;
     * exactly three client ticks run, and the results go to standard out.
     */
    public static void main(String[] args) throws Exception {
        ModLoader.load();
        Minecraft minecraft = Minecraft.getInstance();
        BlockPos pos = new BlockPos(0, 64, 2);
        minecraft.level = new ClientLevel();
        minecraft.level.setBlockAndUpdate(pos, Blocks.STONE.defaultBlockState());
        minecraft.hitResult = new BlockHitResult(pos);
        minecraft.player = new LocalPlayer("Player");

        ItemStack diamond = new ItemStack(new PickaxeItem("Diamond Pickaxe", 1561, 1.2F, 8.0F));
        diamond.setDamageValue(361);
        diamond.enchant(new Holder<>(new Enchantment("Efficiency", 5),
                new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "efficiency"))), 3);
        minecraft.player.getInventory().setItem(2, new ItemStack(new PickaxeItem("Iron Pickaxe", 250, 1.2F, 6.0F)));
        minecraft.player.getInventory().setItem(5, diamond);
        minecraft.options.keyAttack.setDown(true);
        for (int tick = 0; tick < 3; tick++) {
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        }
        System.out.println("Selected slot: " + minecraft.player.getInventory().selected);
        GuiGraphics graphics = new GuiGraphics();
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
        graphics.renderTooltip(minecraft.font, minecraft.player.getMainHandItem(), 8, 8);
        for (Object drawn : graphics.drawn) {
            if (drawn instanceof String || drawn instanceof ResourceLocation) {
                System.out.println(drawn);
            }
        }
    }
}
