/*
 * Converts Ed25519 points between coordinate forms.
 */
package unnamed;

public final class PointConversions {
    private PointConversions() {
    }

    /** Completed point to projective: (X*T, Y*Z, Z*T). */
    public static PointXyz fromPartial(PointXyz out, PartialPoint in) {
        PointXyz p = in.xyz;
        long[] x = new long[10];
        long[] y = new long[10];
        // Products go to temporaries so all three are taken from p before out.x and out.y change,
        // even if out is in.xyz.
        FieldMath.multiply(x, p.x, in.t);
        FieldMath.multiply(y, p.y, p.z);
        FieldMath.multiply(out.z, p.z, in.t);
        System.arraycopy(x, 0, out.x, 0, 10);
        System.arraycopy(y, 0, out.y, 0, 10);
        return out;
    }
}
