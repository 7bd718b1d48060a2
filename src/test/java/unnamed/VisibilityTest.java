/*
 * Drives a FocusableNode through a VisibilityChangeHandler on a FocusTarget. Gaining focus must
 * report true, pin the container and emit a FocusedInteraction. Clearing focus must report false,
 * unpin, and emit an UnfocusedInteraction carrying that same focus. Direct handler calls with
 * unchanged state, then after detaching, add no report.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.*;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;

public class VisibilityTest {
    @Test
    public void focusGainedPinsAndReportsThenLostReleasesAndEnds() {
        // The unconfined dispatcher runs any coroutine started in this scope on the calling thread
        // until its first suspension, ahead of the following assertions.
        FocusableNode node = new FocusableNode(CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()));
        node.attached = true;
        List<Object> heard = new ArrayList<>();
        List<Object> emitted = new ArrayList<>();
        node.onFocusChanged = v -> heard.add(v);
        node.interactionSource = interaction -> emitted.add(interaction);
        node.container = new PinnableItem();
        // The descriptor names a method taking two FocusState values and returning void, matching
        // the two-argument invoke calls near the end.
        VisibilityChangeHandler handler = new VisibilityChangeHandler(2, node, FocusableNode.class, "onFocusStateChange", "onFocusStateChange(Lunnamed/FocusState;Lunnamed/FocusState;)V", 0, 0);
        FocusControllerImpl owner = new FocusControllerImpl(null);
        FocusTarget target = new FocusTarget(owner, handler);
        target.requestFocus(1);
        assertEquals(List.of(true), heard);
        assertSame(node.container, node.pinnedItem);
        assertEquals(1, node.container.pins);
        assertTrue(node.focusedInteraction instanceof FocusedInteraction);
        assertSame(node.focusedInteraction, emitted.get(0));
        FocusedInteraction focus = node.focusedInteraction;
        owner.clearFocus(8, false, true);
        assertEquals(List.of(true, false), heard);
        assertNull(node.pinnedItem);
        assertEquals(0, node.container.pins);
        assertNull(node.focusedInteraction);
        assertSame(focus, ((UnfocusedInteraction) emitted.get(1)).focus);
        assertSame(UnitValue.INSTANCE, handler.invoke(new FocusState(false), new FocusState(false)));
        node.attached = false;
        handler.invoke(new FocusState(false), new FocusState(true));
        assertEquals(2, heard.size());
    }
}
