/*
 * Robolectric tests for moving and clearing focus through FocusRequestLambda and
 * FocusControllerImpl, for actions handed to a view, and for when AccessibilityState reports true.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class FocusAndAccessibilityTest {
    @Test
    public void moveFocusThenClearIt() {
        HostView view = new HostView(RuntimeEnvironment.getApplication());
        FocusControllerImpl owner = new FocusControllerImpl(view);
        // The view must point at its controller before any move made through the view can reach
        // it.
        view.focusOwner = owner;
        List<String> heard = new ArrayList<>();
        // Each target logs its name and new focus state on every change, so heard records the
        // order of gains and losses.
        FocusTarget a = new FocusTarget(owner, (was, is) -> heard.add("a" + ((FocusState) is).isFocused()));
        FocusTarget b = new FocusTarget(owner, (was, is) -> heard.add("b" + ((FocusState) is).isFocused()));
        FocusRequestLambda move = new FocusRequestLambda(view, 0);
        // Mode 0 takes a FocusDirection and returns UnitValue; direction 1 first focuses a.
        assertSame(UnitValue.INSTANCE, move.invoke(new FocusDirection(1)));
        assertSame(a, owner.getFocusedTarget());
        move.invoke(new FocusDirection(1));
        move.invoke(new FocusDirection(1));
        move.invoke(new FocusDirection(8));
        assertSame(b, owner.getFocusedTarget());
        // Direction 5 moves focus back from b to a, which heard shows as bfalse then atrue.
        move.invoke(new FocusDirection(5));
        owner.clearFocus(8, false, true);
        assertNull(owner.getFocusedTarget());
        assertEquals(List.of("atrue", "afalse", "btrue", "bfalse", "atrue", "afalse"), heard);
    }

    @Test
    public void actionsRunOnTheOwnersLooperOrAreDropped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HostView attached = new HostView(activity);
        activity.setContentView(attached);
        int[] runs = new int[1];
        NoArgFunction action = () -> runs[0]++;
        // Mode 1 runs the action for the attached view; for the view never attached it is dropped,
        // so the count ends at 1.
        new FocusRequestLambda(attached, 1).invoke(action);
        new FocusRequestLambda(new HostView(activity), 1).invoke(action);
        assertEquals(1, runs[0]);
    }

    @Test
    public void accessibilityNeedsSwitchOrVoiceAccess() {
        AccessibilityState state = new AccessibilityState(true);
        // With true, turning accessibility on is not enough; the value turns true only once voice
        // access is enabled.
        state.onAccessibilityStateChanged(true);
        assertEquals(Boolean.FALSE, state.getValue());
        state.voiceAccessState.enabled.setValue(true);
        assertEquals(Boolean.TRUE, state.getValue());
        AccessibilityState plain = new AccessibilityState(false);
        // With false, switch access alone gives false; the value turns true once accessibility is
        // reported on.
        plain.switchAccessState.enabled.setValue(true);
        assertEquals(Boolean.FALSE, plain.getValue());
        plain.onAccessibilityStateChanged(true);
        assertEquals(Boolean.TRUE, plain.getValue());
    }
}
