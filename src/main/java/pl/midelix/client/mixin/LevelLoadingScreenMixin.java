/*
 * Draws two extra lines of text on the level loading screen while the shared counter
 * AlpineTarnLocator.calculatingWaterworks is above zero. The text shows that counter and the
 * status string AlpineTarnLocator.currentWaterworksStatus, both of which are set outside this
 * class. The injection runs at the tail of the screen's render-state extraction, so these lines
 * are added after the screen's own content.
 */
package pl.midelix.client.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.LevelLoadingScreen;
import net.minecraft.client.gui.screens.Screen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import pl.midelix.outflow.worldgen.feature.tarn.AlpineTarnLocator;

@Mixin(LevelLoadingScreen.class)
public class LevelLoadingScreenMixin {
    @Inject(method = "extractRenderState", at = @At("TAIL"))
    public void onExtractRenderState(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        // Sprawdzamy, czy trwają obliczenia systemu hydrologicznego
        boolean isCalculating = AlpineTarnLocator.calculatingWaterworks != null && 
                                AlpineTarnLocator.calculatingWaterworks.get() > 0;

        if (isCalculating) {
            Screen screen = (Screen)(Object)this;
            int tasks = AlpineTarnLocator.calculatingWaterworks.get();

            // Pobieramy aktualny status obliczeń
            String status = AlpineTarnLocator.currentWaterworksStatus;
            
            // Pulsujący jasnoniebieski odcień
            long time = System.currentTimeMillis();
            // Each channel swings on its own sine period, so the colour drifts over time. Red
            // stays within 40..80, green within 150..210 and blue within 210..250, so each value
            // fits in one byte.
            int r = (int) (60 + Math.sin(time / 200.0) * 20);
            int g = (int) (180 + Math.sin(time / 250.0 + 1) * 30);
            int b = (int) (230 + Math.sin(time / 300.0 + 2) * 20);
            // Builds an ARGB colour with full alpha in the top byte, followed by red, green and
            // blue.
            int dynamicColor = 0xFF000000 | (r << 16) | (g << 8) | b;

            String title = "Alpine Tarns Waterworks [" + tasks + " tasks]";
            // Both lines are centred horizontally and placed 70 and 82 pixels below the screen's
            // vertical middle, so the status line sits under the title.
            extractor.centeredText(Minecraft.getInstance().font, title, screen.width / 2, screen.height / 2 + 70, dynamicColor);
            extractor.centeredText(Minecraft.getInstance().font, ">> " + status + " <<", screen.width / 2, screen.height / 2 + 82, 0xFFBBFFFF);
        }
    }
}
