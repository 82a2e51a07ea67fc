// Stand-in for the host's item stack: an item, its damage and its data components.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.block.state.BlockState;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Item.AIR);
    private final Item item;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();
    private int damage;

    public ItemStack(Item item) {
        this.item = item;
    }

    public Item getItem() {
        return item;
    }

    /**
     * Item only; the game's stack is also empty at a count of zero or less.
     */
    public boolean isEmpty() {
        return item == Item.AIR;
    }

    /**
     * Always the item's name; the game shows a custom name if set.
     */
    public Component getHoverName() {
        return Component.literal(item.name);
    }

    public int getDamageValue() {
        return damage;
    }

    /**
     * Stored as given; the game clamps it from zero to the maximum damage.
     */
    public void setDamageValue(int damage) {
        this.damage = damage;
    }

    public int getMaxDamage() {
        return item.durability;
    }

    public boolean isDamageableItem() {
        return item.durability > 0;
    }

    public float getDestroySpeed(BlockState state) {
        return item.getDestroySpeed(state);
    }

    public boolean isCorrectToolForDrops(BlockState state) {
        return item.isCorrectToolForDrops(state);
    }

    public <T> T getOrDefault(DataComponentType<T> type, T defaultValue) {
        return (T) components.getOrDefault(type, defaultValue);
    }

    public <T> void set(DataComponentType<T> type, T value) {
        components.put(type, value);
    }

    public ItemEnchantments getEnchantments() {
        return getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
    }

    public List<Component> getTooltipLines() {
        List<Component> lines = new ArrayList<>(List.of(getHoverName()));
        for (ItemEnchantments enchantments : List.of(getEnchantments(), getOrDefault(DataComponents.STORED_ENCHANTMENTS, ItemEnchantments.EMPTY))) {
            enchantments.entrySet().forEach(entry -> lines.add(Enchantment.getFullname(entry.getKey(), entry.getIntValue())));
        }
        return lines;
    }

    public void enchant(Holder<Enchantment> enchantment, int level) {
        set(DataComponents.ENCHANTMENTS, getEnchantments().with(enchantment, level));
    }
}
