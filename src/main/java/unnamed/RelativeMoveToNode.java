package unnamed;

/**
 * Starts a contour at the current point plus (x, y).
 */
public final class RelativeMoveToNode extends PathNode {
    public final float x;
    public final float y;

    public RelativeMoveToNode(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
