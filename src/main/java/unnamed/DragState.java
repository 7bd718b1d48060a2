package unnamed;

/**
 * The state of a lazy list: its last layout (layoutInfo), the scroll not yet consumed, whether it
 * can scroll either way, and its prefetching. reversed tells that a lookahead pass has happened;
 * then the approach pass's layout goes to approachLayout.
 */
public final class DragState {
    public final MutableObservableValue layoutInfo;
    public final MutableObservableValue scrollTrigger = Builders.mutableValueOf(UnitValue.INSTANCE);
    public final PrefetchState prefetchState = new PrefetchState();
    public boolean highPriority;
    public float pendingScroll;
    public boolean dragging;
    public boolean reversed;
    public MeasuredLazyItem approachLayout;
    public RemeasureHandle remeasureHandle;
    private boolean backward;
    private boolean forward;

    public DragState(MeasuredLazyItem layout) {
        this.layoutInfo = Builders.mutableValueOf(null);
        this.scrollTrigger.neverEqual = true;
        this.applyLayout(layout, false, false);
    }

    public boolean canScrollBackward() {
        return this.backward;
    }

    public boolean canScrollForward() {
        return this.forward;
    }

    public MeasuredLazyItem currentLayout() {
        return (MeasuredLazyItem) this.layoutInfo.getValue();
    }

    public void applyLayout(MeasuredLazyItem result, boolean isLookingAhead, boolean visibleItemsStayedTheSame) {
        if (!isLookingAhead && this.reversed) {
            this.approachLayout = result;
            return;
        }
        if (isLookingAhead) {
            this.reversed = true;
        }
        this.backward = result.firstItem != null && result.firstItem.index != 0 || result.firstItemOffset != 0;
        this.forward = result.scrolledForward;
        this.pendingScroll -= result.scrollDelta;
        this.layoutInfo.setValue(result);
    }

    /** Prefetching on scroll is not modelled: prefetches are asked for through TypedHolder.schedulePrefetch. */
    public void notifyScroll(float delta, MeasuredLazyItem info) {
    }
}
