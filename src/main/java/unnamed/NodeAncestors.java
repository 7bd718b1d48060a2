package unnamed;

public final class NodeAncestors {
    private NodeAncestors() {
    }

    /** The nearest ancestor of node with key; nodes here have no ancestor chain, so none. */
    public static Object findNearest(FocusableNode node, FocusedBoundsObserverKey key) {
        return null;
    }
}
