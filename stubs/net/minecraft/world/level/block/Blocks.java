// Stand-in for the host's blocks that the mod and its start use.
package net.minecraft.world.level.block;

import net.minecraft.tags.BlockTags;

public final class Blocks {
    public static final Block AIR = new Block("Air", 0.0F, false, false);
    public static final Block STONE = new Block("Stone", 1.5F, true, false, BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Block BEDROCK = new Block("Bedrock", -1.0F, false, false);
    public static final Block OAK_LOG = new Block("Oak Log", 2.0F, false, false, BlockTags.LOGS, BlockTags.MINEABLE_WITH_AXE);
    public static final Block WATER = new Block("Water", 100.0F, false, true);
}
