package unnamed;

/**
 * An Ed25519 point with a fourth coordinate t. It holds either the extended form (X:Y:Z:T), with
 * x*y = z*t, or the completed form ((X:Z),(Y:T)) that doubling and addition produce.
 */
public final class PartialPoint {
    public final PointXyz xyz;
    public final long[] t;

    public PartialPoint() {
        this(new PointXyz(), new long[10]);
    }

    public PartialPoint(PointXyz xyz, long[] t) {
        this.xyz = xyz;
        this.t = t;
    }

    /** Kind 0 copies o; kind 1 converts the completed point o to extended form. */
    public PartialPoint(PartialPoint o, int kind) {
        this();
        PointXyz p = o.xyz;
        if (kind == 0) {
            System.arraycopy(p.x, 0, this.xyz.x, 0, 10);
            System.arraycopy(p.y, 0, this.xyz.y, 0, 10);
            System.arraycopy(p.z, 0, this.xyz.z, 0, 10);
            System.arraycopy(o.t, 0, this.t, 0, 10);
        } else {
            PointConversions.fromPartial(this.xyz, o);
            FieldMath.multiply(this.t, p.x, p.y);
        }
    }
}
