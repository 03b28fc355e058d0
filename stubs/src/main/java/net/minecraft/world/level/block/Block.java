// Stand-in for Minecraft's Block: an id, whether it renders as a full solid cube, its fluid and its map colour.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public class Block {
    /** Flag for setBlock: send the change to clients. */
    public static final int UPDATE_CLIENTS = 2;

    private final String id;
    private final boolean solidRender;
    private final FluidState fluid;
    private final int mapColor;
    private final Set<TagKey<Block>> tags = Set.of();
    private final BlockState defaultState = new BlockState(this);

    public Block(String id, boolean solidRender, FluidState fluid, int mapColor) {
        this.id = id;
        this.solidRender = solidRender;
        this.fluid = fluid;
        this.mapColor = mapColor;
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public boolean isSolidRender() {
        return solidRender;
    }

    public FluidState fluid() {
        return fluid;
    }

    public int mapColor() {
        return mapColor;
    }

    public boolean is(TagKey<Block> tag) {
        return tags.contains(tag);
    }

    @Override
    public String toString() {
        return "minecraft:" + id;
    }
}
