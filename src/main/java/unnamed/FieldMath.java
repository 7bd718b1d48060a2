package unnamed;

import java.math.BigInteger;

/**
 * Field elements mod p = 2^255-19 as 10 signed limbs in radix 2^25.5 (limb i at bit OFFSETS[i]).
 * Sums and differences work limb by limb; products, inverses and encodings go through BigInteger
 * and write canonical limbs into the given array (which may be an input too).
 */
public final class FieldMath {
    static final BigInteger P = BigInteger.ONE.shiftLeft(255).subtract(BigInteger.valueOf(19));
    private static final int[] OFFSETS = {0, 26, 51, 77, 102, 128, 153, 179, 204, 230};

    private FieldMath() {
    }

    static BigInteger toBig(long[] a) {
        BigInteger v = BigInteger.ZERO;
        for (int i = 0; i < 10; i++) {
            v = v.add(BigInteger.valueOf(a[i]).shiftLeft(OFFSETS[i]));
        }
        return v.mod(P);
    }

    static long[] fromBig(BigInteger v, long[] out) {
        for (int i = 0; i < 10; i++) {
            out[i] = v.shiftRight(OFFSETS[i]).longValue() & ((1L << ((i & 1) == 0 ? 26 : 25)) - 1);
        }
        return out;
    }

    /** 32 little-endian bytes to limbs; bit 255 (the sign bit of an encoded point) is ignored. */
    public static long[] expand(byte[] in) {
        byte[] be = new byte[32];
        for (int i = 0; i < 32; i++) {
            be[i] = in[31 - i];
        }
        be[0] &= 0x7f;
        return fromBig(new BigInteger(1, be), new long[10]);
    }

    /** The canonical 32-byte little-endian encoding of a mod p; a is not changed. */
    public static byte[] contract(long[] a) {
        byte[] be = toBig(a).toByteArray();
        byte[] out = new byte[32];
        for (int i = 0; i < 32 && i < be.length; i++) {
            out[i] = be[be.length - 1 - i];
        }
        return out;
    }

    public static void multiply(long[] out, long[] a, long[] b) {
        fromBig(toBig(a).multiply(toBig(b)).mod(P), out);
    }

    public static void square(long[] out, long[] a) {
        multiply(out, a, a);
    }

    public static void add(long[] out, long[] a, long[] b) {
        for (int i = 0; i < 10; i++) {
            out[i] = a[i] + b[i];
        }
    }

    public static void subtract(long[] out, long[] a, long[] b) {
        for (int i = 0; i < 10; i++) {
            out[i] = a[i] - b[i];
        }
    }

    /** out = z^(p-2), the inverse of z (0 for 0). */
    public static void inverse(long[] out, long[] z) {
        fromBig(toBig(z).modPow(P.subtract(BigInteger.TWO), P), out);
    }
}
