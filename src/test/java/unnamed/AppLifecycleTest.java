/*
 * Robolectric tests of the activity's lifecycle wiring. One checks when the back dispatcher
 * reaches its target. The other checks how lifecycle observer adapters forward events and keep a
 * started flag.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppLifecycleTest {
    @Test
    public void backDispatcherIsHandedOverOnCreateOnly() {
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class);
        BaseActivity activity = controller.get();
        // Before create the target has no dispatcher; create is the step that hands over the
        // activity's own OnBackInvokedDispatcher.
        assertNull(activity.backTarget.dispatcher);
        controller.create();
        assertNotNull(activity.backTarget.dispatcher);
        assertSame(activity.getOnBackInvokedDispatcher(), activity.backTarget.dispatcher);
        BackDispatcherTarget other = new BackDispatcherTarget();
        // A registrar given ON_START leaves its fresh target empty, so only ON_CREATE triggers the
        // hand-over.
        new BackCallbackRegistrar(other, activity).onStateChanged(activity, LifecycleEvent.ON_START);
        assertNull(other.dispatcher);
    }

    @Test
    public void adapterForwardsEventsAndTracksStartedState() {
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class);
        ArrayList<Object> seen = new ArrayList<>();
        SavingState saving = new SavingState();
        // Adapter kind 0 passes each event to the wrapped function, and kind 1 drives the
        // SavingState flag. Both are registered before create, so they see every event from the
        // first.
        controller.get().getValue().addListener(new LifecycleObserverAdapter(0, (OneArgFunction) event -> seen.add(event)));
        controller.get().getValue().addListener(new LifecycleObserverAdapter(1, saving));
        controller.create().start();
        assertTrue(saving.allowed);
        // Resume and pause leave the flag true. Only stop clears it, and destroy does not set it
        // again.
        controller.resume().pause();
        assertTrue(saving.allowed);
        controller.stop();
        assertFalse(saving.allowed);
        controller.destroy();
        assertFalse(saving.allowed);
        assertEquals(Arrays.asList(LifecycleEvent.ON_CREATE, LifecycleEvent.ON_START, LifecycleEvent.ON_RESUME,
                LifecycleEvent.ON_PAUSE, LifecycleEvent.ON_STOP, LifecycleEvent.ON_DESTROY), seen);
    }
}
