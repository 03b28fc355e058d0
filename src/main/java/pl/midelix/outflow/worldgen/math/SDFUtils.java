package pl.midelix.outflow.worldgen.math;

public final class SDFUtils {
    private SDFUtils() {}

    /**
     * Signed distance of (x, z) from a circle of radius r about the origin: negative inside, zero on
     * the circle, positive outside.
     */
    public static double sdfCircle(double x, double z, double r) {
        return Math.sqrt(x * x + z * z) - r;
    }

    /**
     * 0 at or below edge0, 1 at or above edge1, and t²(3−2t) between, with
     * t = (x − edge0) / (edge1 − edge0).
     */
    public static double smoothstep(double edge0, double edge1, double x) {
        double t = Math.max(0.0, Math.min(1.0, (x - edge0) / (edge1 - edge0)));
        return t * t * (3.0 - 2.0 * t);
    }
}
