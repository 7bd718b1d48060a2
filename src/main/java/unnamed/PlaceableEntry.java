package unnamed;

/**
 * A measured child: its size, the data its parent reads, and where it was last placed.
 */
public class PlaceableEntry {
    public final int width;
    public final int height;
    public final Object parentData;
    public int x;
    public int y;

    public PlaceableEntry(int width, int height, Object parentData) {
        this.width = width;
        this.height = height;
        this.parentData = parentData;
    }

    /** Hands back the parent data, which a layout pass reads afresh. */
    public final Object reset() {
        return this.parentData;
    }
}
