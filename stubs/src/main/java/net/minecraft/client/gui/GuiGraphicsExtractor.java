// Stand-in for Minecraft's GuiGraphicsExtractor: keeps each text drawn, with its place and colour, for the launcher to print.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphicsExtractor {
    public record Text(Font font, String text, int x, int y, int color) {}

    private final List<Text> texts = new ArrayList<>();

    public void centeredText(Font font, String text, int x, int y, int color) {
        texts.add(new Text(font, text, x, y, color));
    }

    public List<Text> texts() {
        return texts;
    }
}
