package unnamed;

/**
 * A line by (0, y).
 */
public final class RelativeVerticalToNode extends PathNode {
    public final float y;

    public RelativeVerticalToNode(float y) {
        this.y = y;
    }
}
