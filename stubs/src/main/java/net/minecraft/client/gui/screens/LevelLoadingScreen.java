// Stand-in for Minecraft's LevelLoadingScreen: draws the world's loading progress as one line.
package net.minecraft.client.gui.screens;

import java.util.function.IntSupplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public class LevelLoadingScreen extends Screen {
    private final IntSupplier percent;

    public LevelLoadingScreen(IntSupplier percent) {
        this.percent = percent;
    }

    public void extractRenderState(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float partialTick) {
        extractor.centeredText(Minecraft.getInstance().font, "Preparing spawn area: " + percent.getAsInt() + "%", width / 2, height / 2 - 30, 0xFFFFFFFF);
    }
}
