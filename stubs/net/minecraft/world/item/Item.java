// Stand-in for the host's item: a name, a durability (0 for none) and an attack speed; AIR is the item of an empty stack.
package net.minecraft.world.item;

import net.minecraft.world.level.block.state.BlockState;

public class Item {
    public static final Item AIR = new Item("Air", 0, 4.0F);
    public final String name;
    public final int durability;
    public final float attackSpeed;

    public Item(String name, int durability, float attackSpeed) {
        this.name = name;
        this.durability = durability;
        this.attackSpeed = attackSpeed;
    }

    public float getDestroySpeed(BlockState state) {
        return 1.0F;
    }

    public boolean isCorrectToolForDrops(BlockState state) {
        return false;
    }

    public ItemStack getDefaultInstance() {
        return this == AIR ? ItemStack.EMPTY : new ItemStack(this);
    }
}
