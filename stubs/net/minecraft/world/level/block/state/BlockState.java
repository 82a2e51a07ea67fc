// Stand-in for the host's block state, with the game's rule for how much of a block a player breaks each tick.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FluidState;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public boolean isAir() {
        return block == Blocks.AIR;
    }

    public boolean is(TagKey<Block> tag) {
        return block.tags.contains(tag);
    }

    public FluidState getFluidState() {
        return new FluidState(!block.fluid);
    }

    /** 0 for an unbreakable block, else dig speed / hardness / 30, or / 100 when the drops need a tool that is not held. */
    public float getDestroyProgress(Player player, Level level, BlockPos pos) {
        if (block.hardness == -1.0F) {
            return 0.0F;
        }
        boolean correct = !block.requiresCorrectTool || player.getMainHandItem().isCorrectToolForDrops(this);
        return player.getDestroySpeed(this) / block.hardness / (correct ? 30 : 100);
    }
}
