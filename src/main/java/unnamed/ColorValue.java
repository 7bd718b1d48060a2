package unnamed;

/**
 * A colour long as a composition local holds it.
 */
public final class ColorValue {
    public final long value;

    public ColorValue(long value) {
        this.value = value;
    }
}
