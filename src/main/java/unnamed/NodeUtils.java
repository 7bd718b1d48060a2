package unnamed;

public final class NodeUtils {
    private NodeUtils() {
    }

    /** Stand-in: nodes here have no owner that draws them, so there is nothing to redraw. */
    public static void invalidate(NodeElement node) {
    }
}
