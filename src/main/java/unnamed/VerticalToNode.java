package unnamed;

/**
 * A line to (current x, y).
 */
public final class VerticalToNode extends PathNode {
    public final float y;

    public VerticalToNode(float y) {
        this.y = y;
    }
}
