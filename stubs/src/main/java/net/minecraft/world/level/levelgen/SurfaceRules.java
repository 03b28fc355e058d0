// Stand-in for Minecraft's SurfaceRules: the context of the surface step and its lazily computed steep condition.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.chunk.ChunkAccess;

public class SurfaceRules {

    public interface RuleSource {
    }

    /** Computes once per column, when the context has moved on since the last test. */
    public abstract static class LazyCondition {
        protected final Context context;
        private long lastUpdate = -1;
        private boolean result;

        protected LazyCondition(Context context) {
            this.context = context;
        }

        public boolean test() {
            long update = getContextLastUpdate();
            if (update != lastUpdate) {
                lastUpdate = update;
                result = compute();
            }
            return result;
        }

        protected abstract long getContextLastUpdate();

        protected abstract boolean compute();
    }

    public abstract static class LazyXZCondition extends LazyCondition {
        protected LazyXZCondition(Context context) {
            super(context);
        }

        @Override
        protected long getContextLastUpdate() {
            return context.lastUpdateXZ;
        }
    }

    public static final class Context {
        public int blockX;
        public int blockZ;
        public final ChunkAccess chunk;
        public final SteepMaterialCondition steep = new SteepMaterialCondition(this);
        long lastUpdateXZ;

        public Context(ChunkAccess chunk) {
            this.chunk = chunk;
        }

        public void updateXZ(int blockX, int blockZ) {
            this.blockX = blockX;
            this.blockZ = blockZ;
            lastUpdateXZ++;
        }

        public static final class SteepMaterialCondition extends LazyXZCondition {
            SteepMaterialCondition(Context context) {
                super(context);
            }

            /** The stand-in's own rule: steep where the ground rises by 4 or more toward the south. */
            @Override
            protected boolean compute() {
                int x = context.blockX & 15;
                int z = context.blockZ & 15;
                int north = context.chunk.getHeight(Heightmap.Types.WORLD_SURFACE_WG, x, Math.max(z - 1, 0));
                int south = context.chunk.getHeight(Heightmap.Types.WORLD_SURFACE_WG, x, Math.min(z + 1, 15));
                // The game also counts a column steep where its west neighbour stands 4 or more
                // above its east neighbour; only the north-south test is made here.
                return south - north >= 4;
            }
        }
    }
}
