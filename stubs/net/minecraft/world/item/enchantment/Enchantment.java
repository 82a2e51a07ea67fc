// Stand-in for the host's enchantment: a name and a maximum level.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;

public record Enchantment(String name, int maxLevel) {
    private static final String[] ROMAN = {"I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X"};

    /**
     * Uncolored here; the game tints the name gray, or red for curses.
     */
    public static Component getFullname(Holder<Enchantment> enchantment, int level) {
        Enchantment value = enchantment.value();
        if (level == 1 && value.maxLevel() == 1) {
            return Component.literal(value.name());
        }
        return Component.literal(value.name() + " " + (level >= 1 && level <= 10 ? ROMAN[level - 1] : String.valueOf(level)));
    }
}
