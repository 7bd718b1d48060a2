/*
 * Packs a density and a font scale into one long, density in the upper 32 bits and font scale in
 * the lower, and formats such a long back as text.
 */
package unnamed;

public abstract class InlineDensity {
    public static final int STABILITY;
    public static final long UNSPECIFIED;

    static {
        STABILITY = 0;
        // UNSPECIFIED holds NaN in both halves.
        UNSPECIFIED = pack(Float.NaN, Float.NaN);
    }

    public static long pack(float density, float fontScale) {
        long densityBits = ((long) Float.floatToRawIntBits(density)) << 32;
        // The mask stops the font scale's sign bit from spreading into the upper half when its
        // bits form a negative int.
        long fontScaleBits = ((long) Float.floatToRawIntBits(fontScale)) & 4294967295L;
        return densityBits | fontScaleBits;
    }

    public static String toString(long packedValue) {
        StringBuilder sb = new StringBuilder("InlineDensity(density=");
        sb.append(Float.intBitsToFloat((int) (packedValue >> 32)));
        sb.append(", fontScale=");
        sb.append(Float.intBitsToFloat((int) (packedValue & 4294967295L)));
        sb.append(')');
        return sb.toString();
    }
}
