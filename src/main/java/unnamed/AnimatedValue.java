package unnamed;

/**
 * Stand-in for an animated float: it holds the value that currentValue returns; nothing here
 * animates it.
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
