// Stand-in for Minecraft's Font: text here is kept as strings, so a font has no glyphs.
package net.minecraft.client.gui;

public class Font {
}
