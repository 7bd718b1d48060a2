package unnamed;

/**
 * A boxed, mutable reference to a WrappedItem.
 */
public final class ValueWrapper {
    public ValueWrapper(WrappedItem value) {
    }
}
