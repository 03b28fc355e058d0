// Stand-in for Minecraft's GenerationStep: the decoration steps the mod uses, in the game's order.
package net.minecraft.world.level.levelgen;

public final class GenerationStep {
    private GenerationStep() {}

    public enum Decoration {
        LAKES,
        LOCAL_MODIFICATIONS,
        FLUID_SPRINGS
    }
}
