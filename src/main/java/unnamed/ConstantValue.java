package unnamed;

/**
 * A value that never changes (Compose text ImmutableBool).
 */
public final class ConstantValue implements ValueSource {
    public final boolean value;

    public ConstantValue(boolean value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return this.value;
    }
}
