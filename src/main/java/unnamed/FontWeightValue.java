package unnamed;

/**
 * A font weight, 1..1000; DEFAULT is 400 (normal).
 */
public final class FontWeightValue {
    public static final FontWeightValue DEFAULT = new FontWeightValue(400);
    public final int weight;

    public FontWeightValue(int weight) {
        this.weight = weight;
    }
}
