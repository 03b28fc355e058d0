// Stand-in for Minecraft's Climate: its Sampler here holds the seeded waves that shape the terrain,
// the temperature and the river bands.
package net.minecraft.world.level.biome;

import java.util.Random;

public final class Climate {
    private Climate() {}

    public static final class Sampler {
        private final double[] phase = new double[8];

        public Sampler(long seed) {
            Random random = new Random(seed);
            for (int i = 0; i < phase.length; i++) {
                phase[i] = random.nextDouble() * Math.PI * 2;
            }
        }

        /**
         * The y of the column's surface: basins and ridges about 250 blocks apart over long hills and
         * valleys, with 6-block terraces, steep at their edges, above y 115.
         */
        public int height(int x, int z) {
            double h = 100
                    + 28 * Math.sin(x / 40.0 + phase[0]) * Math.sin(z / 40.0 + phase[1])
                    + 35 * Math.sin(x / 170.0 + phase[2]) * Math.cos(z / 150.0 + phase[3])
                    + 6 * Math.sin((x + z) / 23.0 + phase[4]);
            if (h > 110) {
                double t = (h - 110) / 10;
                h = 110 + 10 * (Math.floor(t) + Math.pow(t - Math.floor(t), 6));
            }
            return (int) Math.floor(h);
        }

        /** 0 (cold) to 1 (hot), in bands a few hundred blocks wide. */
        public double temperature(int x, int z) {
            return 0.5 + 0.5 * Math.sin(x / 260.0 + z / 410.0 + phase[5]);
        }

        /** Whether the column lies in one of the winding river bands, about 8 blocks wide. */
        public boolean river(int x, int z) {
            return Math.abs(Math.sin(x / 90.0 + 0.8 * Math.sin(z / 130.0 + phase[7]) + phase[6])) < 0.045;
        }
    }
}
