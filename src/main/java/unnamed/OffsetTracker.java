package unnamed;

/**
 * Keeps how far content overflows its bounds, as a negative offset.
 */
public final class OffsetTracker {
    public final IntState bounds;
    public int offset;

    public OffsetTracker(IntState bounds) {
        this.bounds = bounds;
    }
}
