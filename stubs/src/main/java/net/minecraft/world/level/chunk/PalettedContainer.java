// Stand-in for Minecraft's PalettedContainer: a plain size x size x size cube of values, no palette.
package net.minecraft.world.level.chunk;

public class PalettedContainer<T> implements PalettedContainerRO<T> {
    private final int size;
    private final Object[] values;

    public PalettedContainer(int size) {
        this.size = size;
        this.values = new Object[size * size * size];
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get(int x, int y, int z) {
        return (T) values[(y * size + z) * size + x];
    }

    public void set(int x, int y, int z, T value) {
        values[(y * size + z) * size + x] = value;
    }
}
