package unnamed;

public final class ResourceEntry {
    public final OneArgFunction context;
    public final ValueWrapper buffer;

    public ResourceEntry(final WrappedItem retry, final OneArgFunction data) {
        // The retry item is wrapped in a new ValueWrapper, while the callback is kept as given.
        this.buffer = new ValueWrapper(retry);
        this.context = data;
    }
}
