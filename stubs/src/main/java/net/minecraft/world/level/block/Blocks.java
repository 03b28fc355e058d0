// Stand-in for Minecraft's Blocks: the blocks the mod and the stand-in's terrain use.
package net.minecraft.world.level.block;

import net.minecraft.world.level.material.FluidState;

public final class Blocks {
    private Blocks() {}

    /**
     * These map colours are the stub's own and differ from the game's MapColor values for several
     * blocks; the game's water, for one, is 0x4040FF.
     */
    public static final Block AIR = new Block("air", false, FluidState.EMPTY, 0x000000);
    public static final Block STONE = new Block("stone", true, FluidState.EMPTY, 0x707070);
    public static final Block DEEPSLATE = new Block("deepslate", true, FluidState.EMPTY, 0x464650);
    public static final Block DIRT = new Block("dirt", true, FluidState.EMPTY, 0x866043);
    public static final Block GRASS_BLOCK = new Block("grass_block", true, FluidState.EMPTY, 0x5FA03A);
    public static final Block COARSE_DIRT = new Block("coarse_dirt", true, FluidState.EMPTY, 0x77553B);
    public static final Block PODZOL = new Block("podzol", true, FluidState.EMPTY, 0x5A3F1D);
    public static final Block SNOW_BLOCK = new Block("snow_block", true, FluidState.EMPTY, 0xF0FAFA);
    public static final Block SAND = new Block("sand", true, FluidState.EMPTY, 0xDBD3A0);
    public static final Block GRAVEL = new Block("gravel", true, FluidState.EMPTY, 0x857F7E);
    public static final Block CLAY = new Block("clay", true, FluidState.EMPTY, 0xA0A6B3);
    public static final Block WATER = new Block("water", false, FluidState.WATER, 0x3F76E4);
    public static final Block ICE = new Block("ice", false, FluidState.EMPTY, 0x91B7FD);
    public static final Block SNOW = new Block("snow", false, FluidState.EMPTY, 0xFFFFFF);
    public static final Block LILY_PAD = new Block("lily_pad", false, FluidState.EMPTY, 0x208030);
    public static final Block SEAGRASS = new Block("seagrass", false, FluidState.WATER, 0x3F76E4);
}
