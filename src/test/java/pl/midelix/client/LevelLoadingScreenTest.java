/*
 * Checks that LevelLoadingScreen adds the tarn progress lines only while AlpineTarnLocator reports
 * running tasks, reading the screen's text through a fresh GuiGraphicsExtractor for each draw. The
 * test changes the locator's static counter and status, so it restores the counter before leaving.
 */
package pl.midelix.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.LevelLoadingScreen;

import pl.midelix.outflow.worldgen.feature.tarn.AlpineTarnLocator;

class LevelLoadingScreenTest {

    /**
     * A new extractor on each call keeps texts from earlier draws out of the returned list.
     */
    private static List<String> draw(LevelLoadingScreen screen) {
        GuiGraphicsExtractor extractor = new GuiGraphicsExtractor();
        screen.extractRenderState(extractor, 0, 0, 0.0F);
        return extractor.texts().stream().map(GuiGraphicsExtractor.Text::text).toList();
    }

    @Test
    void drawsTheTarnProgressOnlyWhileTasksRun() {
        LevelLoadingScreen screen = new LevelLoadingScreen(() -> 40);
        // With no tasks counted, the screen draws just one line.
        assertEquals(1, draw(screen).size());

        AlpineTarnLocator.calculatingWaterworks.addAndGet(2);
        AlpineTarnLocator.currentWaterworksStatus = "Scanning regional topography...";
        try {
            List<String> lines = draw(screen);
            // The first line is the screen's own, so only the lines after it are compared; the
            // bracketed task count comes from the counter raised by 2 above.
            assertEquals(List.of("Alpine Tarns Waterworks [2 tasks]", ">> Scanning regional topography... <<"), lines.subList(1, lines.size()));
        } finally {
            // The counter is static and shared with other tests, so it goes back down by 2 even
            // when the assertion fails; AlpineTarnLocatorTest expects it at 0.
            AlpineTarnLocator.calculatingWaterworks.addAndGet(-2);
        }
    }
}
