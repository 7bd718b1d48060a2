package unnamed;

/**
 * What AppInitializer's default kind keeps in context. No reader of it is known, so it keeps
 * nothing.
 */
public final class SizedStore {
    public SizedStore(int size) {
    }
}
