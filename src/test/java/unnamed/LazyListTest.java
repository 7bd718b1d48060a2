/*
 * Exercises lazy-list layout bookkeeping. LayoutSession drops the keys of laid-out items from its
 * key map, and a static cursor sums item sizes. MeasuredLazyItem.copyWithScroll shifts a measured
 * layout in place, and a drag on DragState through ResultDispatcher runs snapshot observers and
 * asks for prefetch. The helpers build items with a single placeable 10 wide and as tall as the
 * item, and wrap them in a result whose box is 100 by 50.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LazyListTest {
    static LazyItem item(Object key, int size, int offset) {
        LazyItem item = new LazyItem(0, key, size, new ArrayList<>(List.of(new PlaceableEntry(10, size, null))), new LayoutSession(), false);
        // The scroll tests read this offset back through offset and placeableOffsets.
        item.position(offset, 10, 300);
        return item;
    }

    static MeasuredLazyItem result(List<LazyItem> items, int firstOffset) {
        MeasureOutcome box = new MeasureOutcome() {
            public Map getAlignmentLines() { return null; }
            public void place() { }
            public int getHeight() { return 50; }
            public int getWidth() { return 100; }
            public OneArgFunction getParentData() { return null; }
        };
        return new MeasuredLazyItem(items.isEmpty() ? null : items.get(0), firstOffset, false, 0f, box, 1f, false, null, null, 7L, items, 0, 250, items.size(), OrientationMode.Vertical, 0, 0);
    }

    @Test
    public void layoutItemsDropsVisibleKeysOnly() {
        LayoutSession session = new LayoutSession();
        ArrayList<LazyItem> items = new ArrayList<>(List.of(item("k1", 30, 0), item("k2", 20, 30)));
        // The first pass runs on an empty keyMap. The second sees 19 keys (k0..k19 without k3) and
        // removes the two laid-out keys k1 and k2, leaving 17.
        session.layoutItems(100, 200, items, key -> 0, null, false, false, 0, 0);
        for (int i = 0; i < 20; i++) {
            session.keyMap.put("k" + i, i);
        }
        session.keyMap.remove("k3");
        session.layoutItems(100, 200, items, key -> 0, null, false, false, 0, 0);
        assertEquals(17, session.keyMap.size);
        assertNull(session.keyMap.get("k1"));
        assertEquals(19, session.keyMap.get("k19"));
        assertEquals(2, items.size());
    }

    @Test
    public void advanceCursorFloorsTheTotalAtZero() {
        int[] cursor = new int[1];
        // The cursor keeps the running sum, first 30 and then 50. The return value is that sum
        // floored at zero, so a size of −5 returns 0 while the cursor itself holds −5.
        assertEquals(30, LayoutSession.advanceCursor(cursor, item("X", 30, 0)));
        assertEquals(50, LayoutSession.advanceCursor(cursor, item("Y", 20, 0)));
        int[] other = new int[1];
        assertEquals(0, LayoutSession.advanceCursor(other, item("Z", -5, 0)));
        assertEquals(-5, other[0]);
    }

    @Test
    public void copyWithScrollStaysInsideTheFirstItem() {
        LazyItem a = item("A", 100, -10);
        List<LazyItem> items = List.of(a, item("B", 100, 90), item("C", 100, 190));
        MeasuredLazyItem info = result(items, 10);
        // Width 100 (0x64) sits in the high half and height 50 (0x32) in the low half.
        assertEquals(0x0000006400000032L, info.getPackedSize());
        // firstItemOffset starts at 10, so a scroll of 15 would take it to −5 and no copy is made.
        // A scroll of 5 leaves it at 5 and moves every item's offset up by 5.
        assertNull(info.copyWithScroll(15, false));
        MeasuredLazyItem moved = info.copyWithScroll(5, false);
        assertEquals(5, moved.firstItemOffset);
        assertTrue(moved.scrolledForward);
        assertEquals(List.of(-5, 95, 195), List.of(a.offset, items.get(1).offset, items.get(2).offset));
        // A's placeable moves with it: x stays 0 and y becomes −5.
        assertArrayEquals(new int[]{0, -5}, a.placeableOffsets);
        MeasuredLazyItem back = moved.copyWithScroll(-20, true);
        assertEquals(25, back.firstItemOffset);
        // From 25, a scroll of −80 would give 105, more than A's size of 100, so this copy is
        // refused as well.
        assertNull(back.copyWithScroll(-80, false));
        LazyItem pinned = new LazyItem(3, "P", 100, List.of(), null, true);
        // A pinned item (last constructor flag set) or an empty item list also makes
        // copyWithScroll return null.
        assertNull(result(List.of(item("A", 100, -10), pinned), 10).copyWithScroll(1, false));
        assertNull(result(List.of(), 0).copyWithScroll(1, false));
    }

    /**
     * Three items 100 high sit at −10, 90 and 190 with indices 1 to 3 and an item count of 5, so
     * one index lies before the visible items and one after. Every PrefetchRequest is appended to
     * asked.
     */
    static ResultDispatcher drag(List<PrefetchRequest> asked) {
        List<LazyItem> items = new ArrayList<>();
        for (int i = 1; i < 4; i++) {
            items.add(new LazyItem(i, i, 100, List.of(), null, false));
            items.get(i - 1).position(100 * i - 110, 10, 300);
        }
        DragState state = new DragState(new MeasuredLazyItem(items.get(0), 10, true, 0f, null, 1f, false, null, null, 7L, items, 0, 250, 5, OrientationMode.Vertical, 0, 0));
        state.prefetchState.context = new PrefetchContext((PrefetchScheduler) asked::add);
        return new ResultDispatcher(12, state);
    }

    @Test
    public void dragShiftRunsTheObserversForLayoutAndTrigger() {
        ResultDispatcher drag = drag(new ArrayList<>());
        int[] runs = new int[1];
        Runnable observer = () -> runs[0]++;
        MutableObservableValue.observers.add(observer);
        // The observer list is static, so the observer is removed right after the drag to keep it
        // from counting runs in other tests.
        drag.invoke(-5f);
        MutableObservableValue.observers.remove(observer);
        // one run for the shifted layout, one for scrollTrigger
        assertEquals(2, runs[0]);
    }

    @Test
    public void dragPrefetchesPastTheEdgeItMovesToward() {
        List<PrefetchRequest> asked = new ArrayList<>();
        ResultDispatcher drag = drag(asked);
        // back toward item 0, then forward toward item 4 (cancelling 0), then again asks nothing new
        drag.invoke(-5f);
        drag.invoke(5f);
        drag.invoke(5f);
        assertEquals(List.of(0, 4), asked.stream().map(r -> r.index).toList());
        assertTrue(asked.get(0).canceled);
    }
}
