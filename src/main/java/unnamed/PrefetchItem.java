package unnamed;

/**
 * The item a prefetch is for, with the layout it was asked from.
 */
public final class PrefetchItem {
    public final int index;
    public final MeasuredLazyItem info;

    public PrefetchItem(int index, MeasuredLazyItem info) {
        this.index = index;
        this.info = info;
    }
}
