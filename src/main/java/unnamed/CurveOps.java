package unnamed;

import java.math.BigInteger;

/**
 * Ed25519 group operations in the ref10 form: the group order L, scalar reduction mod L, signed
 * sliding-window digits, doubling and the additions that give completed points.
 */
public final class CurveOps {
    static final BigInteger L = BigInteger.ONE.shiftLeft(252).add(new BigInteger("27742317777372353535851937790883648493"));
    /** L as 32 little-endian bytes. */
    public static final byte[] groupOrder = littleEndian(L);
    /** The neutral point in completed form (0, 1, 1, 1). */
    public static final PartialPoint neutral = new PartialPoint(new PointXyz(new long[10], one(), one()), one());
    /** The shared default alignment of ItemFactoryKey elements (this holder also serves the layout area). */
    public static final AlignmentSpec defaultSpec = new AlignmentSpec() {
    };

    private CurveOps() {
    }

    private static long[] one() {
        long[] a = new long[10];
        a[0] = 1L;
        return a;
    }

    static byte[] littleEndian(BigInteger v) {
        byte[] out = new byte[32];
        for (int i = 0; i < 32; i++) {
            out[i] = v.shiftRight(8 * i).byteValue();
        }
        return out;
    }

    /** Reduces the 64-byte little-endian number in s mod L into s[0..31]. */
    public static void reduce(byte[] s) {
        byte[] be = new byte[s.length];
        for (int i = 0; i < s.length; i++) {
            be[i] = s[s.length - 1 - i];
        }
        System.arraycopy(littleEndian(new BigInteger(1, be).mod(L)), 0, s, 0, 32);
    }

    /** The 256 signed digits of a[0..31] with every nonzero digit odd and in [-15, 15]. */
    public static byte[] slide(byte[] a) {
        byte[] r = new byte[256];
        for (int i = 0; i < 256; i++) {
            r[i] = (byte) (1 & (a[i >> 3] >> (i & 7)));
        }
        for (int i = 0; i < 256; i++) {
            if (r[i] == 0) {
                continue;
            }
            for (int b = 1; b <= 6 && i + b < 256; b++) {
                if (r[i + b] == 0) {
                    continue;
                }
                if (r[i] + (r[i + b] << b) <= 15) {
                    r[i] = (byte) (r[i] + (r[i + b] << b));
                    r[i + b] = 0;
                } else if (r[i] - (r[i + b] << b) >= -15) {
                    r[i] = (byte) (r[i] - (r[i + b] << b));
                    for (int k = i + b; k < 256; k++) {
                        if (r[k] == 0) {
                            r[k] = 1;
                            break;
                        }
                        r[k] = 0;
                    }
                } else {
                    break;
                }
            }
        }
        return r;
    }

    public static boolean isNonZero(long[] a) {
        for (byte b : FieldMath.contract(a)) {
            if (b != 0) {
                return true;
            }
        }
        return false;
    }

    /** out = 2 * in, completed. */
    public static void doubleInto(PointXyz in, PartialPoint out) {
        PointXyz o = out.xyz;
        long[] t0 = new long[10];
        FieldMath.square(o.x, in.x);
        FieldMath.square(o.z, in.y);
        FieldMath.square(out.t, in.z);
        FieldMath.add(out.t, out.t, out.t);
        FieldMath.add(o.y, in.x, in.y);
        FieldMath.square(t0, o.y);
        FieldMath.add(o.y, o.z, o.x);
        FieldMath.subtract(o.z, o.z, o.x);
        FieldMath.subtract(o.x, t0, o.y);
        FieldMath.subtract(out.t, out.t, o.z);
    }

    public static void add(PartialPoint out, PartialPoint p, CachedPoint c) {
        sum(out, p, c.yPlusX, c.yMinusX, c.z, c.t2d, false);
    }

    public static void subtract(PartialPoint out, PartialPoint p, CachedPoint c) {
        sum(out, p, c.yPlusX, c.yMinusX, c.z, c.t2d, true);
    }

    /** b is a precomputed base multiple (y+x, y-x, 2d*x*y) with z = 1. */
    public static void add(PartialPoint out, PartialPoint p, PointXyz b) {
        sum(out, p, b.x, b.y, null, b.z, false);
    }

    public static void subtract(PartialPoint out, PartialPoint p, PointXyz b) {
        sum(out, p, b.x, b.y, null, b.z, true);
    }

    /** out = p + q (or p - q), completed; p is extended, a null z stands for 1. */
    private static void sum(PartialPoint out, PartialPoint p, long[] yPlusX, long[] yMinusX, long[] z, long[] t2d, boolean minus) {
        PointXyz o = out.xyz;
        PointXyz in = p.xyz;
        long[] t0 = new long[10];
        FieldMath.add(o.x, in.y, in.x);
        FieldMath.subtract(o.y, in.y, in.x);
        FieldMath.multiply(o.y, o.y, minus ? yPlusX : yMinusX);
        FieldMath.multiply(o.z, o.x, minus ? yMinusX : yPlusX);
        FieldMath.multiply(out.t, p.t, t2d);
        if (z == null) {
            System.arraycopy(in.z, 0, o.x, 0, 10);
        } else {
            FieldMath.multiply(o.x, in.z, z);
        }
        FieldMath.add(t0, o.x, o.x);
        FieldMath.subtract(o.x, o.z, o.y);
        FieldMath.add(o.y, o.z, o.y);
        if (minus) {
            FieldMath.subtract(o.z, t0, out.t);
            FieldMath.add(out.t, t0, out.t);
        } else {
            FieldMath.add(o.z, t0, out.t);
            FieldMath.subtract(out.t, t0, out.t);
        }
    }
}
