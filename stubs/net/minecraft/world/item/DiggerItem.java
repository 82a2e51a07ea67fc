// Stand-in for the host's digging tool: fast and correct for drops on the blocks of its tag only.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class DiggerItem extends Item {
    private final float speed;
    private final TagKey<Block> mineable;

    public DiggerItem(String name, int durability, float attackSpeed, float speed, TagKey<Block> mineable) {
        super(name, durability, attackSpeed);
        this.speed = speed;
        this.mineable = mineable;
    }

    @Override
    public float getDestroySpeed(BlockState state) {
        return state.is(mineable) ? speed : 1.0F;
    }

    @Override
    public boolean isCorrectToolForDrops(BlockState state) {
        return state.is(mineable);
    }
}
