package unnamed;

/**
 * An animated value; currentValue is its value now.
 */
public final class AnimatedValue {
    public Object value;

    public AnimatedValue(Object value) {
        this.value = value;
    }

    public final Object currentValue() {
        return this.value;
    }
}
