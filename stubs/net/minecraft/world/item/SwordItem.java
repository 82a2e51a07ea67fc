// Stand-in for the host's sword: speed 1.0 and never correct for drops, as any plain item.
package net.minecraft.world.item;

public class SwordItem extends Item {
    public SwordItem(String name, int durability, float attackSpeed) {
        super(name, durability, attackSpeed);
    }
}
