package unnamed;

/**
 * A mutable container made by StoreFactory. No user of its contents is known, so it keeps
 * nothing.
 */
public final class Store {
    public Store() {
    }

    public Store(int initialCapacity) {
    }
}
