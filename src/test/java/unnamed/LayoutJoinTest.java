/*
 * Robolectric tests for layout code: drag scrolling of a three-item lazy list through
 * ResultDispatcher mode 12, prefetch posting and tracing, pairing pointer events with their
 * earlier down state, and depth-ordered node sets. Many small ResultDispatcher modes are covered
 * too. The list helper positions items of size 100 from a given first-item offset, so each drag
 * starts from a known layout.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;

import java.util.*;

import kotlin.jvm.internal.Ref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class LayoutJoinTest {
    /**
     * Items sit at −firstOffset, 100 − firstOffset and 200 − firstOffset. The 99L passed to the
     * layout comes back as the prefetch constraints.
     */
    static DragState list(int firstOffset) {
        List<LazyItem> items = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            items.add(new LazyItem(i, i, 100, List.of(), null, false));
            items.get(i).position(-firstOffset + 100 * i, 10, 300);
        }
        return new DragState(new MeasuredLazyItem(items.get(0), firstOffset, true, 0f, null, 1f, false, null, null, 99L, items, 0, 250, 3, OrientationMode.Vertical, 0, 0));
    }

    static float drag(DragState state, float delta) {
        return (Float) new ResultDispatcher(12, state).invoke(delta);
    }

    @Test
    public void dragShiftsTheLayoutOrAsksForARemeasure() {
        DragState state = list(10);
        // From offset 10, a drag of −5 is consumed whole and the first item offset becomes 5.
        assertEquals(-5f, drag(state, -5f), 0f);
        assertEquals(5, state.currentLayout().firstItemOffset);
        // At offset 0, +10 is consumed but −10 is not, so it returns 0.
        assertEquals(10f, drag(list(0), 10f), 0f);
        assertEquals(0f, drag(list(0), -10f), 0f);
        int[] remeasured = new int[1];
        state.remeasureHandle = () -> remeasured[0]++;
        state.pendingScroll = 0f;
        // A drag of 80 is not applied by shifting; it calls the remeasure handle once instead.
        drag(state, 80f);
        assertEquals(1, remeasured[0]);
        state.pendingScroll = 0.6f;
        // A nonzero pending scroll makes the next drag throw.
        assertThrows(IllegalStateException.class, () -> drag(state, 1f));
    }

    @Test
    public void prefetchIsPostedOnceAndTraced() {
        DragState state = list(10);
        TypedHolder holder = new TypedHolder(0, state);
        // Without a prefetch context, the shared empty handle is returned.
        assertSame(SharedInstances.EMPTY_PREFETCH_HANDLE, TypedHolder.schedulePrefetch(holder, 3));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View host = new View(activity);
        activity.setContentView(host);
        PostingScheduler scheduler = new PostingScheduler(host);
        state.prefetchState.context = new PrefetchContext(scheduler);
        state.highPriority = true;
        // With a posting scheduler and high priority, the request carries constraints 99L and is
        // posted with priority 1.
        PrefetchRequest request = (PrefetchRequest) TypedHolder.schedulePrefetch(holder, 3);
        assertEquals(99L, request.constraints.packed);
        assertEquals(1, scheduler.requests.get(0).priority);
        TypedHolder.schedulePrefetch(holder, 4);
        assertEquals(2, scheduler.requests.size());
        // The latest trace counter holds index 4, the one just scheduled.
        assertEquals(4, ShadowTrace.getCounters().get(ShadowTrace.getCounters().size() - 1).getValue());
        // Running the main looper executes the posted request.
        ShadowLooper.idleMainLooper();
        assertTrue(request.done);
        List<PrefetchRequest> direct = new ArrayList<>();
        // A scheduler that only collects requests gets the same request back as the handle.
        state.prefetchState.context = new PrefetchContext((PrefetchScheduler) direct::add);
        PrefetchHandle handle = TypedHolder.schedulePrefetch(holder, 5);
        assertSame(direct.get(0), handle);
    }

    /**
     * One event at the given uptime, position 7, run through remapFrames with a mapper adding 100;
     * the change is read from slot 0 of the resulting map.
     */
    static PointerChange change(TypedHolder states, long uptime, boolean down) {
        PointerEventData event = new PointerEventData(1, uptime, 5L, 7L, down, 1f, 1, List.of(), 0L, 5L, 0, 0);
        return (PointerChange) ((LongKeyedMap) states.remapFrames(new TaggedHolder(13, List.of(event), null), p -> p + 100).first).values[0];
    }

    @Test
    public void pointerEventsPairWithTheirDownState() {
        TypedHolder states = new TypedHolder(29);
        assertFalse(change(states, 100, true).previousDown);
        PointerChange up = change(states, 116, false);
        // The up event carries the down event's uptime 100, its mapped position 7 + 100 = 107, and
        // down true; after the up, no entries remain.
        assertEquals(List.of(100L, 107L, true), List.of(up.previousUptime, up.previousPosition, up.previousDown));
        assertEquals(0, ((LongKeyedMap) states.value).size);
    }

    @Test
    public void depthSortedNodeSets() {
        // Mode 16 keeps nodes ordered by depth, so depth 1 prints before depth 2.
        TypedHolder set = new TypedHolder(16);
        TreeNode deep = new TreeNode(2, true) { public String toString() { return "a"; } };
        set.addNode(deep);
        set.addNode(new TreeNode(1, true) { public String toString() { return "b"; } });
        assertEquals("[b, a]", set.toString());
        assertTrue(set.removeNode(deep));
        assertFalse(set.removeNode(deep));
        // A node made with false is refused.
        assertThrows(IllegalStateException.class, () -> set.addNode(new TreeNode(0, false)));
        AppInitializer sets = new AppInitializer(5);
        assertFalse(sets.hasPending());
        TreeNode plain = new TreeNode(1, true);
        TreeNode inLookahead = new TreeNode(2, true);
        inLookahead.parent = plain;
        // A Measurement dispatch for a parentless node is not kept, while a LookaheadPlacement
        // dispatch for a node with a parent is kept and marks work as pending.
        sets.dispatch(plain, EventType.Measurement);
        assertFalse(sets.contains(plain));
        sets.dispatch(inLookahead, EventType.LookaheadPlacement);
        assertTrue(sets.contains(inLookahead));
        assertTrue(sets.hasPending());
    }

    @Test
    public void smallCases() {
        PlaceableEntry placed = new PlaceableEntry(1, 1, null);
        placed.x = 9;
        // Mode 3 places each entry, moving x from 9 to 0.
        new ResultDispatcher(3, new ArrayList<>(List.of(placed))).invoke(new ItemPlacer(0, 0));
        assertEquals(0, placed.x);
        OffsetTracker tracker = new OffsetTracker(new IntState(40));
        // Mode 4 with a 200 by 100 size and state 40 gives −60, which matches 40 − 100.
        new ResultDispatcher(4, tracker).invoke(new PackedIntSize(200L << 32 | 100));
        assertEquals(-60, tracker.offset);
        NodeElement element = new NodeProvider(new NodeKey() { }, k -> null);
        NodeValue value = new NodeValue();
        // Mode 7 returns false, attaches the element and registers the value on it.
        assertEquals(Boolean.FALSE, new ResultDispatcher(7, value).invoke(element));
        assertTrue(element.attached && element.registry.equals(List.of(value)));
        // Modes 13 and 23 accept anything without a filter and return the filter's answer when one
        // is set.
        assertEquals(Boolean.TRUE, new ResultDispatcher(13, null).invoke("x"));
        assertEquals(Boolean.FALSE, new ResultDispatcher(13, (ValueFilter) v -> v instanceof String).invoke(1));
        FilteredSource saved = new FilteredSource();
        assertEquals(Boolean.TRUE, new ResultDispatcher(23, saved).invoke(1));
        saved.filter = v -> v instanceof String;
        assertEquals(Boolean.FALSE, new ResultDispatcher(23, saved).invoke(1));
        FocusControllerImpl owner = new FocusControllerImpl(null);
        new FocusTarget(owner, null).requestFocus(1);
        // Mode 14 clears the controller's focus.
        new ResultDispatcher(14, owner).invoke(null);
        assertNull(owner.getFocusedTarget());
        Ref.ObjectRef found = new Ref.ObjectRef();
        TreeNode a = new TreeNode(1, true);
        // Mode 20 adds each visited node to found.element and skips its subtree.
        assertSame(TraversalAction.SkipSubtreeAndContinueTraversal, new ResultDispatcher(20, found).invoke(new TraversableElement(a)));
        new ResultDispatcher(20, found).invoke(new TraversableElement(a));
        assertEquals(List.of(a, a), found.element);
        List<Object> sunk = new ArrayList<>();
        new ResultDispatcher(21, (ValueSink) sunk::add).invoke("a");
        assertEquals(List.of("a"), sunk);
        ScrollPosition scroll = new ScrollPosition(10, 100);
        // Mode 24 consumes at most the remaining scroll: at 10 of 100 all of 2.7 is used, and at
        // 95 of 100 only 5 of 10.
        assertEquals(2.7f, (Float) new ResultDispatcher(24, scroll).invoke(2.7f), 0f);
        assertEquals(5f, (Float) new ResultDispatcher(24, new ScrollPosition(95, 100)).invoke(10f), 0f);
        long one = (long) Float.floatToRawIntBits(1f) << 32 | Float.floatToRawIntBits(2f);
        // With an identity matrix and offset (1, 2), the input (1, 2) maps to (2, 4).
        OffsetMapper mapper = new OffsetMapper(new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1}, one);
        long twice = (long) Float.floatToRawIntBits(2f) << 32 | Float.floatToRawIntBits(4f);
        assertEquals(twice, ((PackedOffset) new ResultDispatcher(25, mapper).invoke(new PackedOffset(one))).packed);
    }
}
