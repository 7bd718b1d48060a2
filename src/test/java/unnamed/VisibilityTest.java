package unnamed;

import static org.junit.Assert.*;

import java.util.*;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;

public class VisibilityTest {
    @Test
    public void focusGainedPinsAndReportsThenLostReleasesAndEnds() {
        t30 node = new t30(CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()));
        node.u = true;
        List<Object> heard = new ArrayList<>();
        List<Object> emitted = new ArrayList<>();
        node.y = v -> heard.add(v);
        node.x = interaction -> emitted.add(interaction);
        node.container = new zg0();
        VisibilityChangeHandler handler = new VisibilityChangeHandler(2, node, t30.class, "onFocusStateChange", "onFocusStateChange(Lo30;Lo30;)V", 0, 0);
        FocusControllerImpl owner = new FocusControllerImpl(null);
        p30 target = new p30(owner, handler);
        target.requestFocus(1);
        assertEquals(List.of(true), heard);
        assertSame(node.container, node.A);
        assertEquals(1, node.container.pins);
        assertTrue(node.z instanceof d30);
        assertSame(node.z, emitted.get(0));
        d30 focus = node.z;
        owner.clearFocus(8, false, true);
        assertEquals(List.of(true, false), heard);
        assertNull(node.A);
        assertEquals(0, node.container.pins);
        assertNull(node.z);
        assertSame(focus, ((e30) emitted.get(1)).focus);
        assertSame(UnitValue.INSTANCE, handler.invoke(new o30(false), new o30(false)));
        node.u = false;
        handler.invoke(new o30(false), new o30(true));
        assertEquals(2, heard.size());
    }
}
