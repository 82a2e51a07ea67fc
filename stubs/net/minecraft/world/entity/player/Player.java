// Stand-in for the host's player: inventory, held item, attack strength and dig speed.
package net.minecraft.world.entity.player;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    public int ticksSinceLastAttack;

    public Player(String name) {
        super(name, 20.0F, 20.0F);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getMainHandItem() {
        return inventory.getItem(inventory.selected);
    }

    public float getAttackStrengthScale(float partialTick) {
        float delay = 20.0F / getMainHandItem().getItem().attackSpeed;
        return Mth.clamp((ticksSinceLastAttack + partialTick) / delay, 0.0F, 1.0F);
    }

    /** The held stack's speed, plus level * level + 1 of its efficiency when that speed is above 1. */
    public float getDestroySpeed(BlockState state) {
        ItemStack held = getMainHandItem();
        float speed = held.getDestroySpeed(state);
        int efficiency = held.getEnchantments().entrySet().stream()
                .filter(entry -> entry.getKey().unwrapKey().filter(key -> key.location().getPath().equals("efficiency")).isPresent())
                .mapToInt(Object2IntMap.Entry::getIntValue).max().orElse(0);
        // Unlike the game, no haste, mining fatigue, underwater or airborne slowdown applies.
        return speed > 1.0F && efficiency > 0 ? speed + efficiency * efficiency + 1 : speed;
    }
}
