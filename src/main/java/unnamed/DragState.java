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
    private int prefetchIndex = -1;
    private PrefetchHandle prefetchHandle;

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

    /**
     * Prefetches the item after the last visible one when scrolling forward (delta < 0), else the
     * one before the first, and cancels the earlier request for another index.
     */
    public void notifyScroll(float delta, MeasuredLazyItem info) {
        if (!info.items.isEmpty()) {
            int index = delta < 0.0f ? ((LazyItem) Lists.last(info.items)).index + 1 : ((LazyItem) Lists.first(info.items)).index - 1;
            if (index >= 0 && index < info.itemCount && index != this.prefetchIndex) {
                if (this.prefetchHandle != null) {
                    this.prefetchHandle.cancel();
                }
                this.prefetchIndex = index;
                this.prefetchHandle = TypedHolder.schedulePrefetch(new TypedHolder(0, this), index);
            }
        }
    }
}
