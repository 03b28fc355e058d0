package pl.midelix.outflow;

import java.util.function.IntBinaryOperator;

import host.Launcher;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkAccess;

/**
 * Loads the mod once per test run through its fabric.mod.json entrypoints, as the launcher does, and
 * starts worlds with its biome modifications applied.
 */
public final class TestWorld {
    private static boolean loaded;

    private TestWorld() {}

    public static synchronized ServerLevel start(long seed) throws Exception {
        if (!loaded) {
            Launcher.loadMods();
            loaded = true;
        }
        return Launcher.startWorld(seed);
    }

    /** Rebuilds every column of the chunk: stone, three dirt and grass at height(x, z), air above. */
    public static void shape(ChunkAccess chunk, IntBinaryOperator height) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int x = chunk.getPos().getMinBlockX(); x < chunk.getPos().getMinBlockX() + 16; x++) {
            for (int z = chunk.getPos().getMinBlockZ(); z < chunk.getPos().getMinBlockZ() + 16; z++) {
                int top = height.applyAsInt(x, z);
                for (int y = ChunkAccess.MIN_Y; y < 320; y++) {
                    var block = y > top ? Blocks.AIR : y == top ? Blocks.GRASS_BLOCK : y >= top - 3 ? Blocks.DIRT : Blocks.STONE;
                    chunk.setBlockState(pos.set(x, y, z), block.defaultBlockState(), 0);
                }
            }
        }
    }
}
