package unnamed;

/** An extended point kept as (Y+X, Y-X, Z, 2d*T), ready to be added. */
public final class CachedPoint {
    public final long[] yPlusX = new long[10];
    public final long[] yMinusX = new long[10];
    public final long[] z;
    public final long[] t2d = new long[10];

    public CachedPoint(PartialPoint extended) {
        PointXyz p = extended.xyz;
        FieldMath.add(this.yPlusX, p.y, p.x);
        FieldMath.subtract(this.yMinusX, p.y, p.x);
        this.z = p.z.clone();
        FieldMath.multiply(this.t2d, extended.t, EdConstants.curveD2);
    }
}
