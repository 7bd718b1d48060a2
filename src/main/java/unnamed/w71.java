package unnamed;

/**
 * The transfer-function part of an RGB colour space: k encodes (linear to encoded), n decodes,
 * e and f are the range the values are clamped to.
 */
public final class w71 {
    public final iv k;
    public final iv n;
    public final float e;
    public final float f;

    public w71(iv k, iv n, float e, float f) {
        this.k = k;
        this.n = n;
        this.e = e;
        this.f = f;
    }
}
