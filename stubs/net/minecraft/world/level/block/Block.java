// Stand-in for the host's block: name, hardness (-1: unbreakable), tags, whether drops need the correct tool, whether a fluid.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public final float hardness;
    public final boolean requiresCorrectTool;
    public final boolean fluid;
    public final Set<TagKey<Block>> tags;
    private final String name;
    private final Item item;
    private final BlockState defaultState = new BlockState(this);

    @SafeVarargs
    public Block(String name, float hardness, boolean requiresCorrectTool, boolean fluid, TagKey<Block>... tags) {
        this.name = name;
        this.hardness = hardness;
        this.requiresCorrectTool = requiresCorrectTool;
        this.fluid = fluid;
        this.tags = Set.of(tags);
        this.item = new Item(name, 0, 4.0F);
    }

    public Component getName() {
        return Component.literal(name);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public Item asItem() {
        // Own item for each block but air and fluids; the game uses the block's registered item,
        // or air.
        return defaultState.isAir() || fluid ? Item.AIR : item;
    }
}
