package unnamed;

/**
 * A mutable container made by StoreFactory. No user of its contents is known, so it keeps only
 * the capacity it was made with (6 by default, as androidx.collection's containers).
 */
public final class Store {
    public final int capacity;

    public Store() {
        this(6);
    }

    public Store(int initialCapacity) {
        this.capacity = initialCapacity;
    }
}
