package unnamed;

import static org.junit.Assert.*;

import java.util.*;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;

public class VisibilityTest {
    @Test
    public void focusGainedPinsAndReportsThenLostReleasesAndEnds() {
        FocusableNode node = new FocusableNode(CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()));
        node.u = true;
        List<Object> heard = new ArrayList<>();
        List<Object> emitted = new ArrayList<>();
        node.y = v -> heard.add(v);
        node.x = interaction -> emitted.add(interaction);
        node.container = new PinnableItem();
        VisibilityChangeHandler handler = new VisibilityChangeHandler(2, node, FocusableNode.class, "onFocusStateChange", "onFocusStateChange(Lo30;Lo30;)V", 0, 0);
        FocusControllerImpl owner = new FocusControllerImpl(null);
        FocusTarget target = new FocusTarget(owner, handler);
        target.requestFocus(1);
        assertEquals(List.of(true), heard);
        assertSame(node.container, node.A);
        assertEquals(1, node.container.pins);
        assertTrue(node.z instanceof FocusedInteraction);
        assertSame(node.z, emitted.get(0));
        FocusedInteraction focus = node.z;
        owner.clearFocus(8, false, true);
        assertEquals(List.of(true, false), heard);
        assertNull(node.A);
        assertEquals(0, node.container.pins);
        assertNull(node.z);
        assertSame(focus, ((UnfocusedInteraction) emitted.get(1)).focus);
        assertSame(UnitValue.INSTANCE, handler.invoke(new FocusState(false), new FocusState(false)));
        node.u = false;
        handler.invoke(new FocusState(false), new FocusState(true));
        assertEquals(2, heard.size());
    }
}
