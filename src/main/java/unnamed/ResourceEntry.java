/*
 * Pairs a callback with a retry item, wrapping the item in a new ValueWrapper at construction.
 */
package unnamed;

public final class ResourceEntry {
    public final OneArgFunction callback;
    public final ValueWrapper retry;

    public ResourceEntry(final WrappedItem retry, final OneArgFunction callback) {
        this.retry = new ValueWrapper(retry);
        this.callback = callback;
    }
}
