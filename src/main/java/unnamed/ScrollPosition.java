package unnamed;

/**
 * A scroll position between 0 and maxValue; remainder carries the fraction of a pixel not yet
 * scrolled.
 */
public final class ScrollPosition {
    public final IntState position;
    public final IntState maxValue;
    public float remainder;

    public ScrollPosition(int position, int maxValue) {
        this.position = new IntState(position);
        this.maxValue = new IntState(maxValue);
    }
}
