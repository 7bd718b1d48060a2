package unnamed;

/**
 * A boxed, mutable reference to a WrappedItem.
 */
public final class ValueWrapper {
    public Object value;

    public ValueWrapper(WrappedItem value) {
        this.value = value;
    }
}
