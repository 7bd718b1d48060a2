package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Ref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTrace;

/** The layout area's parts of TypedHolder, ResultDispatcher and AppInitializer (they join last). */
@RunWith(RobolectricTestRunner.class)
public class LayoutJoinTest {
    static MeasuredLazyItem layout(int firstOffset, boolean canScrollForward) {
        List<LazyItem> items = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            LazyItem item = new LazyItem(i, "k" + i, 100, new ArrayList<>(), null, false);
            item.position(-firstOffset + 100 * i, 10, 300);
            items.add(item);
        }
        MeasureOutcome box = new MeasureOutcome() {
            public Map getAlignmentLines() { return Collections.emptyMap(); }
            public void place() { }
            public int getHeight() { return 250; }
            public int getWidth() { return 10; }
            public OneArgFunction getParentData() { return null; }
        };
        return new MeasuredLazyItem(items.get(0), firstOffset, canScrollForward, 0f, box, 1f, false, null, null, 99L, items, 0, 250, 3, OrientationMode.Vertical, 0, 0);
    }

    @Test
    public void holderKinds() {
        assertEquals(0, ((AtomicInteger) new TypedHolder(5).value).get());
        assertNull(((AtomicReference) new TypedHolder(1).value).get());
        assertTrue(((AtomicBoolean) new TypedHolder(true).value).get());
        assertEquals(0, ((LongKeyedMap) new TypedHolder(29).value).size);
        assertTrue(new TypedHolder(9).value instanceof KeyedArray);
        assertTrue(new TypedHolder(24).value instanceof CopyOnWriteArrayList);
        assertTrue(new TypedHolder(28).value instanceof GrowableBuffer);
        assertNull(new TypedHolder(14).value);
    }

    @Test
    public void depthSortedNodeSets() {
        TypedHolder set = new TypedHolder(16);
        TreeNode deep = new TreeNode(2, true) { public String toString() { return "a"; } };
        TreeNode shallow = new TreeNode(1, true) { public String toString() { return "b"; } };
        set.addNode(deep);
        set.addNode(shallow);
        assertEquals("[b, a]", set.toString());
        assertTrue(set.removeNode(deep));
        assertFalse(set.removeNode(deep));
        try {
            set.addNode(new TreeNode(0, false));
            fail();
        } catch (IllegalStateException e) {
            assertEquals("DepthSortedSet.add called on an unattached node", e.getMessage());
        }
        AppInitializer sets = new AppInitializer(5);
        assertFalse(sets.hasPending());
        TreeNode plain = new TreeNode(1, true);
        TreeNode inLookahead = new TreeNode(2, true);
        inLookahead.parent = plain;
        sets.dispatch(plain, EventType.Measurement);
        assertTrue(((NodeTreeSet) ((TypedHolder) sets.initialized).value).contains(plain));
        assertFalse(sets.contains(plain));
        sets.dispatch(inLookahead, EventType.LookaheadPlacement);
        assertTrue(((NodeTreeSet) ((TypedHolder) sets.context).value).contains(inLookahead));
        assertTrue(sets.contains(inLookahead));
        assertTrue(sets.hasPending());
    }

    static PointerEventData event(long uptime, boolean down) {
        return new PointerEventData(1, uptime, 5L, 7L, down, 1f, 1, List.of(), 0L, 5L, 0, 0);
    }

    @Test
    public void pointerEventsPairWithTheirDownState() {
        TypedHolder states = new TypedHolder(29);
        PositionCalculator local = p -> p + 100;
        LongKeyedMap first = (LongKeyedMap) states.remapFrames(new TaggedHolder(13, List.of(event(100, true)), null), local).first;
        PointerChange down = (PointerChange) first.values[0];
        assertEquals(100, down.previousUptime);
        assertEquals(5L, down.previousPosition);
        assertFalse(down.previousDown);
        assertEquals(1, ((LongKeyedMap) states.value).size);
        PointerChange up = (PointerChange) ((LongKeyedMap) states.remapFrames(new TaggedHolder(13, List.of(event(116, false)), null), local).first).values[0];
        assertEquals(100, up.previousUptime);
        assertEquals(107L, up.previousPosition);
        assertTrue(up.previousDown);
        assertEquals(0, ((LongKeyedMap) states.value).size);
    }

    @Test
    public void prefetchIsPostedOnceAndTraced() {
        DragState list = new DragState(layout(10, true));
        TypedHolder holder = new TypedHolder(0, list);
        assertSame(SharedInstances.EMPTY_PREFETCH_HANDLE, TypedHolder.schedulePrefetch(holder, 3));
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        View host = new View(activity);
        activity.setContentView(host);
        PostingScheduler scheduler = new PostingScheduler(host);
        list.prefetchState.context = new PrefetchContext(scheduler);
        list.highPriority = true;
        PrefetchRequest request = (PrefetchRequest) TypedHolder.schedulePrefetch(holder, 3);
        assertEquals(99L, request.constraints.packed);
        assertEquals(1, scheduler.requests.get(0).priority);
        assertTrue(scheduler.posted);
        list.highPriority = false;
        TypedHolder.schedulePrefetch(holder, 4);
        assertEquals(2, scheduler.requests.size());
        ShadowTrace.Counter counter = ShadowTrace.getCounters().get(ShadowTrace.getCounters().size() - 1);
        assertEquals("compose:lazy:schedule_prefetch:index", counter.getName());
        assertEquals(4, counter.getValue());
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(request.done);
        assertFalse(scheduler.posted);
        List<PrefetchRequest> direct = new ArrayList<>();
        list.prefetchState.context = new PrefetchContext((PrefetchScheduler) direct::add);
        PrefetchHandle handle = TypedHolder.schedulePrefetch(holder, 5);
        assertSame(direct.get(0), handle);
    }

    @Test
    public void dragConsumesAndShiftsTheLayout() {
        DragState list = new DragState(layout(10, true));
        ResultDispatcher drag = new ResultDispatcher(12, list);
        assertEquals(-5f, (Float) drag.invoke(-5f), 0f);
        assertEquals(5, list.currentLayout().firstItemOffset);
        assertEquals(0.3f, (Float) drag.invoke(0.3f), 0f);
        assertEquals(-0.3f, list.pendingScroll, 1e-6f);
        // at the top, a drag toward the end still scrolls
        DragState top = new DragState(layout(0, true));
        assertEquals(10f, (Float) new ResultDispatcher(12, top).invoke(10f), 0f);
        assertEquals(-0f, (Float) new ResultDispatcher(12, new DragState(layout(0, true))).invoke(-10f), 0f);
        // too far for the fast path: a remeasure is asked for
        int[] remeasured = new int[1];
        list.remeasureHandle = () -> remeasured[0]++;
        list.pendingScroll = 0f;
        new ResultDispatcher(12, list).invoke(80f);
        assertEquals(1, remeasured[0]);
        list.pendingScroll = 0.6f;
        try {
            drag.invoke(1f);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("entered drag with non-zero pending scroll", e.getMessage());
        }
    }

    @Test
    public void smallCases() {
        PlaceableEntry p1 = new PlaceableEntry(1, 1, null);
        p1.x = 9;
        assertSame(UnitValue.INSTANCE, new ResultDispatcher(3, new ArrayList<>(List.of(p1))).invoke(new ItemPlacer(0, 0)));
        assertEquals(0, p1.x);

        OffsetTracker tracker = new OffsetTracker(new IntState(40));
        new ResultDispatcher(4, tracker).invoke(new PackedIntSize(200L << 32 | 100));
        assertEquals(-60, tracker.offset);

        NodeElement element = new NodeProvider(new NodeKey() { }, k -> null);
        NodeValue value = new NodeValue();
        assertEquals(Boolean.FALSE, new ResultDispatcher(7, value).invoke(element));
        assertTrue(element.attached);
        assertEquals(List.of(value), element.registry);

        assertEquals(Boolean.TRUE, new ResultDispatcher(13, null).invoke("x"));
        assertEquals(Boolean.FALSE, new ResultDispatcher(13, (ValueFilter) v -> v instanceof String).invoke(1));
        assertEquals(Boolean.TRUE, new ResultDispatcher(23, new FilteredSource()).invoke(1));

        FocusControllerImpl owner = new FocusControllerImpl(null);
        p30 target = new p30(owner, null);
        target.requestFocus(1);
        assertSame(UnitValue.INSTANCE, new ResultDispatcher(14, owner).invoke(null));
        assertNull(owner.f());

        Ref.ObjectRef found = new Ref.ObjectRef();
        TreeNode a = new TreeNode(1, true);
        TreeNode b = new TreeNode(1, true);
        ResultDispatcher collect = new ResultDispatcher(20, found);
        assertSame(TraversalAction.SkipSubtreeAndContinueTraversal, collect.invoke(new TraversableElement(a)));
        collect.invoke(new TraversableElement(b));
        assertEquals(List.of(a, b), found.element);

        List<Object> sunk = new ArrayList<>();
        new ResultDispatcher(21, (ValueSink) sunk::add).invoke("a");
        assertEquals(List.of("a"), sunk);

        ScrollPosition scroll = new ScrollPosition(10, 100);
        assertEquals(2.7f, (Float) new ResultDispatcher(24, scroll).invoke(2.7f), 0f);
        assertEquals(13, scroll.position.getIntValue());
        assertEquals(-0.3f, scroll.remainder, 1e-5f);
        ScrollPosition end = new ScrollPosition(95, 100);
        assertEquals(5f, (Float) new ResultDispatcher(24, end).invoke(10f), 0f);
        assertEquals(100, end.position.getIntValue());

        float[] identity = {1, 0, 0, 0, 1, 0, 0, 0, 1};
        long origin = (long) Float.floatToRawIntBits(1f) << 32 | Float.floatToRawIntBits(2f);
        long offset = (long) Float.floatToRawIntBits(3f) << 32 | Float.floatToRawIntBits(4f);
        long mapped = ((PackedOffset) new ResultDispatcher(25, new OffsetMapper(identity, origin)).invoke(new PackedOffset(offset))).packed;
        assertEquals((long) Float.floatToRawIntBits(4f) << 32 | Float.floatToRawIntBits(6f), mapped);
    }

    @Test
    public void accessibilityNeedsSwitchOrVoiceAccess() {
        AccessibilityState state = new AccessibilityState(false);
        assertEquals(Boolean.FALSE, state.getValue());
        state.onAccessibilityStateChanged(true);
        assertEquals(Boolean.FALSE, state.getValue());
        state.switchAccessState.enabled.setValue(true);
        assertEquals(Boolean.TRUE, state.getValue());
        AccessibilityState voice = new AccessibilityState(true);
        voice.onAccessibilityStateChanged(true);
        voice.voiceAccessState.enabled.setValue(true);
        assertEquals(Boolean.TRUE, voice.getValue());
        android.view.accessibility.AccessibilityManager manager = RuntimeEnvironment.getApplication().getSystemService(android.view.accessibility.AccessibilityManager.class);
        assertFalse(AccessibilityState.isSwitchAccessEnabled(manager));
    }
}
