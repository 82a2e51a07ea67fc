// Stand-in for the host's pickaxe.
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;

public class PickaxeItem extends DiggerItem {
    public PickaxeItem(String name, int durability, float attackSpeed, float speed) {
        super(name, durability, attackSpeed, speed, BlockTags.MINEABLE_WITH_PICKAXE);
    }
}
