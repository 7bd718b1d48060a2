package unnamed;

/**
 * A resolved typeface; it does not change.
 */
public final class FontResult implements ValueSource {
    public final Object value;

    public FontResult(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return this.value;
    }
}
