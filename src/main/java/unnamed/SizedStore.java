package unnamed;

/**
 * What AppInitializer's default kind keeps in context. No reader of it is known, so it keeps only
 * its size.
 */
public final class SizedStore {
    public final int size;

    public SizedStore(int size) {
        this.size = size;
    }
}
