// Stand-in for the host's axe.
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;

public class AxeItem extends DiggerItem {
    public AxeItem(String name, int durability, float attackSpeed, float speed) {
        super(name, durability, attackSpeed, speed, BlockTags.MINEABLE_WITH_AXE);
    }
}
