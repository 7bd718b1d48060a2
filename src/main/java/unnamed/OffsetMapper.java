/*
 * Projects packed float offsets through a 3x3 matrix, then translates them.
 */
package unnamed;

/**
 * Maps local offsets through transform (a row-major 3x3 matrix) and then by origin.
 */
public final class OffsetMapper {
    public final float[] transform;
    public final long origin;

    public OffsetMapper(float[] transform, long origin) {
        this.transform = transform;
        this.origin = origin;
    }

    /**
     * Uses the t and origin passed in, not the fields.
     */
    public long map(float[] t, long offset, long origin) {
        float x = Float.intBitsToFloat((int) (offset >> 32));
        float y = Float.intBitsToFloat((int) offset);
        // w is the perspective divisor; for an affine matrix (bottom row 0,0,1) it is 1.
        float w = t[6] * x + t[7] * y + t[8];
        float mx = (t[0] * x + t[1] * y + t[2]) / w + Float.intBitsToFloat((int) (origin >> 32));
        float my = (t[3] * x + t[4] * y + t[5]) / w + Float.intBitsToFloat((int) origin);
        // Example: identity t, offset (2,3), origin (10,20) gives w=1 and (12,23), with x packed
        // high.
        return (long) Float.floatToRawIntBits(mx) << 32 | Float.floatToRawIntBits(my) & 0xFFFFFFFFL;
    }
}
