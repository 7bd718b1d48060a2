/*
 * Wraps a MeasureOutcome with the state of one lazy-list measurement: the first visible item and
 * its offset, the visible items, viewport bounds and layout settings. Size, alignment lines,
 * placing and parent data all forward to the delegate. copyWithScroll tries to apply a small
 * scroll by shifting the already measured items in place and returning a new wrapper sharing the
 * same item list, or returns null when the shift cannot be done without measuring again.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class MeasuredLazyItem
implements MeasureOutcome {
    public final LazyItem firstItem;
    public final int firstItemOffset;
    public final boolean scrolledForward;
    public final float scrollDelta;
    public final MeasureOutcome delegate;
    public final float scale;
    public final boolean remeasureNeeded;
    public final ScopeHandle scope;
    public final Density density;
    public final long constraints;
    public final List items;
    public final int viewportStart;
    public final int viewportEnd;
    public final int itemCount;
    public final OrientationMode orientation;
    public final int endPadding;
    public final int spacing;

    public MeasuredLazyItem(LazyItem firstItem, int firstItemOffset, boolean scrolledForward, float scrollDelta, MeasureOutcome delegate, float scale, boolean remeasureNeeded, ScopeHandle scope, Density density, long constraints, List items, int viewportStart, int viewportEnd,
            int itemCount, OrientationMode orientation, int endPadding, int spacing) {
        this.firstItem = firstItem;
        this.firstItemOffset = firstItemOffset;
        this.scrolledForward = scrolledForward;
        this.scrollDelta = scrollDelta;
        this.delegate = delegate;
        this.scale = scale;
        this.remeasureNeeded = remeasureNeeded;
        this.scope = scope;
        this.density = density;
        this.constraints = constraints;
        this.items = items;
        this.viewportStart = viewportStart;
        this.viewportEnd = viewportEnd;
        this.itemCount = itemCount;
        this.orientation = orientation;
        this.endPadding = endPadding;
        this.spacing = spacing;
    }

    @Override
    public final Map getAlignmentLines() {
        return this.delegate.getAlignmentLines();
    }

    @Override
    public final void place() {
        this.delegate.place();
    }

    @Override
    public final int getHeight() {
        return this.delegate.getHeight();
    }

    @Override
    public final OneArgFunction getParentData() {
        return this.delegate.getParentData();
    }

    @Override
    public final int getWidth() {
        return this.delegate.getWidth();
    }

    /**
     * Each guard below leads to null: a pending remeasure, no visible items, no first item, a new
     * first-item offset outside [0, size), a fixed item at either end, or too little room past the
     * viewport.
     */
    public final MeasuredLazyItem copyWithScroll(int delta, boolean updateAnimations) {
        if (!this.remeasureNeeded) {
            List visible = this.items;
            if (!visible.isEmpty()) {
                LazyItem first = this.firstItem;
                if (first != null) {
                    int firstSize = first.size;
                    // Scrolling by delta moves the first item's offset the other way: offset 30
                    // with delta 10 becomes 20, accepted for a first item of size 100; delta 40
                    // gives -10 and fails.
                    int newOffset = this.firstItemOffset - delta;
                    if (newOffset >= 0 && newOffset < firstSize) {
                        LazyItem head = (LazyItem) Lists.first(visible);
                        LazyItem tail = (LazyItem) Lists.last(visible);
                        if (!head.fixed && !tail.fixed) {
                            int headOffset = head.offset;
                            int end = this.viewportEnd;
                            int start = this.viewportStart;
                            // For positive delta both the head's overflow before viewportStart and
                            // the room between the tail's start and viewportEnd must exceed delta,
                            // e.g. start 0, end 500, head at -20, tail at 450 gives min(20, 50) =
                            // 20 > 10. Negative delta checks the item ends against the bounds
                            // instead.
                            if (delta < 0 ? Math.min(headOffset + head.size - start, tail.offset + tail.size - end) > -delta
                                    : Math.min(start - headOffset, end - tail.offset) > delta) {
                                int size = visible.size();
                                for (int index = 0; index < size; index++) {
                                    LazyItem item = (LazyItem) visible.get(index);
                                    item.getClass();
                                    int[] offsets = item.placeableOffsets;
                                    // Fixed items keep their position; all others move by delta in
                                    // offset and in placeableOffsets, changing the shared list
                                    // that the returned copy also uses.
                                    if (!item.fixed) {
                                        item.offset += delta;
                                        int length = offsets.length;
                                        // shift every odd-indexed coordinate by the delta
                                        for (int position = 0; position < length; position++) {
                                            if ((position & 1) != 0) {
                                                offsets[position] += delta;
                                            }
                                        }
                                        if (updateAnimations) {
                                            int placeableCount = item.placeables.size();
                                            for (int p = 0; p < placeableCount; p++) {
                                                LayoutSession session = item.session;
                                                Object key = item.key;
                                                Casts.cast(session.keyMap.get(key));
                                            }
                                        }
                                    }
                                }
                                // The forward flag stays set once an earlier copy or this delta
                                // was positive.
                                boolean forward = this.scrolledForward || delta > 0;
                                return new MeasuredLazyItem(this.firstItem, newOffset, forward, delta, this.delegate, this.scale, this.remeasureNeeded, this.scope, this.density, this.constraints, visible, this.viewportStart,
                                        this.viewportEnd, this.itemCount, this.orientation, this.endPadding, this.spacing);
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    public final long getPackedSize() {
        MeasureOutcome outcome = this.delegate;
        // Width goes in the high 32 bits and height in the low 32; masking keeps a negative height
        // from overwriting the width bits, so width 3 and height 5 pack to 0x0000000300000005.
        return (long) outcome.getWidth() << 32 | outcome.getHeight() & 0xFFFFFFFFL;
    }
}
