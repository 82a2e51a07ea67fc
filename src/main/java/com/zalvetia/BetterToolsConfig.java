/*
 * Declares the client-side boolean switches read by the tooltip, tool-selection, attack and HUD
 * handlers, each defined in turn on one shared builder with its comment and default. Static fields
 * initialise in textual order, so SPEC is built after every define call and includes each value.
 * Handlers call get() on these values when their events fire.
 */
package com.zalvetia;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class BetterToolsConfig {
    /**
     * Every value below is defined on this one builder and registered in ZalveTia as CLIENT
     * config.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * Read only by restrictWeaponAttack, and off by default, so early attacks are not blocked
     * unless this is enabled.
     */
    public static final ModConfigSpec.BooleanValue REQUIRE_FULL_WEAPON_COOLDOWN = BUILDER
            .comment("Only allow sword and axe attacks when their cooldown is full.")
            .define("requireFullWeaponCooldown", false);

    public static final ModConfigSpec.BooleanValue AUTO_SELECT_HOTBAR_TOOL = BUILDER
            .comment("Automatically choose the fastest suitable hotbar tool when mining a block.")
            .define("autoSelectHotbarTool", true);

    /**
     * Only widens auto-selection: with this off, the slot changes only when the held item is not a
     * suitable tool.
     */
    public static final ModConfigSpec.BooleanValue AUTO_REPLACE_CURRENT_TOOL = BUILDER
            .comment("Allow replacing the currently held tool with a faster suitable hotbar tool.")
            .define("autoReplaceCurrentTool", false);

    public static final ModConfigSpec.BooleanValue BLOCK_INFORMATION_HUD = BUILDER
            .comment("Show the block information HUD.")
            .define("blockInformationHud", true);

    public static final ModConfigSpec.BooleanValue TOOL_INFORMATION = BUILDER
            .comment("Show durability and mining speed in item tooltips.")
            .define("toolInformation", true);

    public static final ModConfigSpec.BooleanValue ENCHANTMENT_ICONS = BUILDER
            .comment("Show Better Tools Plus PNG icons beside enchantments.")
            .define("enchantmentIcons", true);

    public static final ModConfigSpec.BooleanValue AUTO_SELECT_AXE = BUILDER
            .comment("Automatically prefer an axe from the hotbar for wood blocks.")
            .define("autoSelectAxe", true);

    public static final ModConfigSpec.BooleanValue AUTO_SELECT_WEAPON = BUILDER
            .comment("Automatically select a sword from the hotbar when attacking an entity.")
            .define("autoSelectWeapon", true);

    /**
     * Must stay after every define so that the built spec includes each value above.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();

    private BetterToolsConfig() {
    }
}
