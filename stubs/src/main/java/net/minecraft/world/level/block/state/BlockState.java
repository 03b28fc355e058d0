// Stand-in for Minecraft's BlockState: a block's one state (the blocks here have no properties).
package net.minecraft.world.level.block.state;

import net.minecraft.tags.TagKey;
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

    public boolean is(Block other) {
        return block == other;
    }

    /**
     * Always false here, since Block's tag set is empty, unlike the game's tagged blocks.
     */
    public boolean is(TagKey<Block> tag) {
        return block.is(tag);
    }

    public boolean isAir() {
        return block == Blocks.AIR;
    }

    public boolean isSolidRender() {
        return block.isSolidRender();
    }

    public FluidState getFluidState() {
        return block.fluid();
    }

    @Override
    public String toString() {
        return block.toString();
    }
}
