package unnamed;

/**
 * A line by (x, 0).
 */
public final class RelativeHorizontalToNode extends PathNode {
    public final float x;

    public RelativeHorizontalToNode(float x) {
        this.x = x;
    }
}
