package unnamed;

/**
 * An Ed25519 point in projective coordinates (X:Y:Z). The odd base-point multiples of EdConstants
 * use it for their precomputed affine form (y+x, y-x, 2d*x*y).
 */
public final class PointXyz {
    public final long[] x;
    public final long[] y;
    public final long[] z;

    public PointXyz() {
        this(new long[10], new long[10], new long[10]);
    }

    public PointXyz(long[] x, long[] y, long[] z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** The 32-byte encoding: y/z little-endian, with the parity of x/z in the top bit. */
    public byte[] toBytes() {
        long[] zi = new long[10];
        long[] v = new long[10];
        FieldMath.inverse(zi, this.z);
        FieldMath.multiply(v, this.y, zi);
        byte[] s = FieldMath.contract(v);
        FieldMath.multiply(v, this.x, zi);
        s[31] = (byte) (s[31] ^ ((FieldMath.contract(v)[0] & 1) << 7));
        return s;
    }
}
