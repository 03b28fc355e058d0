/*
 * Result for one accepted lake: centre, floor height, radius, depth and water level. It also holds
 * a 32-entry smoothed shore-distance profile at 11.25-degree steps, stored as passed and not
 * copied.
 */
package pl.midelix.outflow.worldgen.feature.tarn;

public class LakeCenterData {
    public final int startX, startZ, centerY, radius, maxDepth, waterLevel;
    public final boolean valid;
    public final double[] radiusProfile;

    public LakeCenterData(int startX, int startZ, int centerY, int radius, int maxDepth, int waterLevel, boolean valid, double[] radiusProfile) {
        this.startX = startX;
        this.startZ = startZ;
        this.centerY = centerY;
        this.radius = radius;
        this.maxDepth = maxDepth;
        this.waterLevel = waterLevel;
        this.valid = valid;
        this.radiusProfile = radiusProfile;
    }
}
