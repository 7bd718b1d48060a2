package unnamed;

/**
 * A serial kind (kotlinx.serialization SerialKind); its toString is the kind's name. Also holds
 * two static helpers: k clamps a value into [min, max], r makes a Uri part from its encoded form.
 */
public abstract class jo {
    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    public static double k(double value, double min, double max) {
        return kotlin.ranges.RangesKt.coerceIn(value, min, max);
    }

    public static EncodedPart r(String encoded) {
        return EncodedPart.fromEncoded(encoded);
    }
}
