package unnamed;

public final class ai1 {
    private ai1() {
    }

    /** The nearest ancestor of node with key; nodes here have no ancestor chain, so none. */
    public static Object e(t30 node, r30 key) {
        return null;
    }
}
