/*
 * Mod entry point that registers the client config and, on the client only, a config screen, and
 * supplies the durability warning threshold used by the HUD. On block breaks by a server player it
 * cancels the first break attempted with a main-hand item that has one use left and lets the next
 * attempt through. This is tracked per player UUID in a static set shared by all break events.
 */
package com.zalvetia;

import com.mojang.logging.LogUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.event.level.BlockEvent;

import org.slf4j.Logger;

@Mod(ZalveTia.MOD_ID)
@EventBusSubscriber(modid = ZalveTia.MOD_ID)
public final class ZalveTia {
    public static final String MOD_ID = "zalvetia";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Players whose last-durability break was just cancelled; an entry is dropped when the next
     * break goes through or when the player breaks with anything that does not have exactly one
     * use left.
     */
    private static final Set<UUID> LAST_DURABILITY_GUARDS = new HashSet<>();

    public ZalveTia(ModContainer container) {
        container.registerConfig(ModConfig.Type.CLIENT, BetterToolsConfig.SPEC);
        // A constructor reference, so a server never loads the screen.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
        }
    }

    /**
     * Items with a maximum of 32 or less warn at 10 left; larger ones warn at 5% rounded up, e.g.
     * 1561 gives ceil(78.05) = 79.
     */
    public static int warningThreshold(int maximumDurability) {
        if (maximumDurability <= 32) {
            return 10;
        }
        return Math.max(1, (int) Math.ceil(maximumDurability * 0.05D));
    }

    @SubscribeEvent
    public static void guardLastDurability(BlockEvent.BreakEvent event) {
        if (!(event.getPlayer() instanceof ServerPlayer player)) {
            return;
        }

        ItemStack held = player.getMainHandItem();
        if (!held.isDamageableItem() || held.getMaxDamage() - held.getDamageValue() != 1) {
            LAST_DURABILITY_GUARDS.remove(player.getUUID());
            return;
        }

        // The first break with one durability left is cancelled; the next attempt goes through
        UUID playerId = player.getUUID();
        // remove returns true when the player was already guarded, so this break goes ahead and
        // the flag is used up.
        if (LAST_DURABILITY_GUARDS.remove(playerId)) {
            return;
        }

        LAST_DURABILITY_GUARDS.add(playerId);
        event.setCanceled(true);
    }
}
