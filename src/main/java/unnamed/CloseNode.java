package unnamed;

/**
 * Closes the contour: the current point returns to its start.
 */
public final class CloseNode extends PathNode {
    public static final CloseNode INSTANCE = new CloseNode();
}
