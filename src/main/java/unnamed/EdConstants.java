/*
 * Computes curve constants once in the static initializer with BigInteger arithmetic modulo
 * FieldMath.P, then stores each one as ten-limb arrays through limbs. The base point is rebuilt
 * from its y coordinate, and the table is filled by repeatedly adding 2B with the affine plus.
 */
package unnamed;

import java.math.BigInteger;

/**
 * Curve constants as field limbs, computed when the class loads: d = -121665/121666, 2d,
 * sqrt(-1) = 2^((p-1)/4), and the base point B's odd multiples B, 3B, ..., 15B, each kept as
 * (y+x, y-x, 2d*x*y).
 */
public final class EdConstants {
    public static final long[] curveD;
    public static final long[] curveD2;
    public static final long[] sqrtMinusOne;
    public static final PointXyz[] basePoints = new PointXyz[8];

    static {
        BigInteger p = FieldMath.P;
        BigInteger d = BigInteger.valueOf(-121665).multiply(BigInteger.valueOf(121666).modInverse(p)).mod(p);
        BigInteger i = BigInteger.TWO.modPow(p.subtract(BigInteger.ONE).shiftRight(2), p);
        curveD = limbs(d);
        curveD2 = limbs(d.shiftLeft(1));
        sqrtMinusOne = limbs(i);
        // B has y = 4/5 and the even x of x^2 = (y^2-1)/(d*y^2+1).
        BigInteger y = BigInteger.valueOf(4).multiply(BigInteger.valueOf(5).modInverse(p)).mod(p);
        BigInteger yy = y.multiply(y);
        BigInteger xx = yy.subtract(BigInteger.ONE).multiply(d.multiply(yy).add(BigInteger.ONE).modInverse(p)).mod(p);
        // Raising to (p+3)/8 gives a candidate root; if its square misses xx, multiplying by
        // sqrt(-1) gives the other candidate.
        BigInteger x = xx.modPow(p.add(BigInteger.valueOf(3)).shiftRight(3), p);
        if (!x.multiply(x).subtract(xx).mod(p).equals(BigInteger.ZERO)) {
            x = x.multiply(i).mod(p);
        }
        // P is odd, so p - x flips the parity and gives the even root.
        if (x.testBit(0)) {
            x = p.subtract(x);
        }
        BigInteger[] b = {x, y};
        BigInteger[] twice = plus(b, b, d);
        // b starts at B and gains 2B each pass, so entry k holds (2k+1)B: k = 0 is B, k = 7 is
        // 15B.
        for (int k = 0; k < 8; k++) {
            // y - x can be negative, and the other values can exceed P; limbs applies mod, which
            // returns a non-negative residue.
            basePoints[k] = new PointXyz(limbs(b[1].add(b[0])), limbs(b[1].subtract(b[0])), limbs(d.shiftLeft(1).multiply(b[0]).multiply(b[1])));
            b = plus(b, twice, d);
        }
    }

    private EdConstants() {
    }

    private static long[] limbs(BigInteger v) {
        return FieldMath.fromBig(v.mod(FieldMath.P), new long[10]);
    }

    /** Affine Edwards addition. */
    private static BigInteger[] plus(BigInteger[] a, BigInteger[] b, BigInteger d) {
        BigInteger p = FieldMath.P;
        // k = d·x1·x2·y1·y2 is shared by both denominators, 1 + k and 1 - k.
        BigInteger k = d.multiply(a[0]).multiply(b[0]).multiply(a[1]).multiply(b[1]).mod(p);
        BigInteger x = a[0].multiply(b[1]).add(b[0].multiply(a[1])).multiply(BigInteger.ONE.add(k).modInverse(p));
        BigInteger y = a[1].multiply(b[1]).add(a[0].multiply(b[0])).multiply(BigInteger.ONE.subtract(k).mod(p).modInverse(p));
        return new BigInteger[]{x.mod(p), y.mod(p)};
    }
}
