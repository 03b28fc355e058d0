// Stand-in for Minecraft's Screen: its size in GUI pixels.
package net.minecraft.client.gui.screens;

public abstract class Screen {
    public int width = 427;
    public int height = 240;
}
