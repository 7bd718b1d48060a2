package unnamed;

import java.util.function.DoubleUnaryOperator;

/**
 * The transfer-function part of an RGB colour space: encode goes from linear to encoded, decode
 * back, min and max are the range the values are clamped to.
 */
public final class RgbTransfer {
    public final DoubleUnaryOperator encode;
    public final DoubleUnaryOperator decode;
    public final float min;
    public final float max;

    public RgbTransfer(DoubleUnaryOperator encode, DoubleUnaryOperator decode, float min, float max) {
        this.encode = encode;
        this.decode = decode;
        this.min = min;
        this.max = max;
    }
}
