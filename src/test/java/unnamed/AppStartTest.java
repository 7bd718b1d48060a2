/*
 * Robolectric tests of the launch activity. They cover how a view intent's uri reaches the shared
 * view model, what the composed root view shows, and how later intents, clicks and disposal change
 * it. They also check the view model factory's failure for unknown classes. Each test starts the
 * activity through start, which idles the main looper so posted composition work has finished
 * before anything is asserted.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import tech.lp2p.odin.Activity;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * The key under which the activity's model store holds the AppViewModel, in the
     * ViewModelProvider default-key form, so the tests read the same instance the screen uses.
     */
    static final String KEY = "androidx.lifecycle.ViewModelProvider.DefaultKey:unnamed.AppViewModel";

    static ActivityController<Activity> start(Intent intent) {
        // setup drives the activity through create, start and resume with the given intent.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static String text(ViewGroup root, int i) {
        return ((TextView) root.getChildAt(i)).getText().toString();
    }

    @Test
    public void startComposesScreenWithViewUriAndItsItem() {
        Uri uri = Uri.parse("content://threads.server/files/a.txt");
        Activity activity = start(new Intent(Intent.ACTION_VIEW, uri)).get();
        ViewGroup root = activity.findViewById(threads.server.R.id.root);
        AppViewModel vm = (AppViewModel) activity.modelStore().get(KEY);
        assertSame(uri, vm.uri.getValue());
        // With a uri the root has five children. Index 1 shows the opened uri, index 2 is a
        // button, and index 4 shows the file name from the uri path.
        assertEquals(5, root.getChildCount());
        assertEquals("Opened: " + uri, text(root, 1));
        assertTrue(root.getChildAt(2) instanceof Button);
        assertEquals("a.txt", text(root, 4));
        assertTrue(root.getKeepScreenOn());
        // A write recomposes in place: same view model, the uri effect does not run again.
        ((Button) root.getChildAt(2)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click adds exactly one item, and the line at index 3 reports it.
        assertSame(vm, activity.modelStore().get(KEY));
        assertEquals(1, ((java.util.List) vm.items.getValue()).size());
        assertEquals("visual_single: null", text(root, 3));
    }

    @Test
    public void laterViewIntentsReachTheViewModelWhileBound() {
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("content://threads.server/files/later.txt"), "text/plain");
        // Checks that exactly one activity resolves the text/plain view intent before it is
        // delivered.
        assertEquals(1, RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(view, 0).size());
        // Started with MAIN, then the same view intent is delivered twice while the activity is
        // bound.
        ActivityController<Activity> controller = start(new Intent(Intent.ACTION_MAIN)).newIntent(view).newIntent(view);
        shadowOf(Looper.getMainLooper()).idle();
        AppViewModel vm = (AppViewModel) controller.get().modelStore().get(KEY);
        Object items = vm.items.getValue();
        // A view intent without data changes neither the items list instance nor the uri.
        controller.newIntent(new Intent(Intent.ACTION_VIEW));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(items, vm.items.getValue());
        assertSame(view.getData(), vm.uri.getValue());
        assertEquals("later.txt", text(controller.get().findViewById(threads.server.R.id.root), 5));
        controller.destroy();
        // Destroy unregisters every intent listener.
        assertTrue(controller.get().intentListeners.isEmpty());
    }

    @Test
    public void aClickOnAnItemChoosesIt() {
        Activity activity = start(new Intent(Intent.ACTION_VIEW, Uri.parse("content://threads.server/files/a.txt"))).get();
        ((ViewGroup) activity.findViewById(threads.server.R.id.root)).getChildAt(4).performClick();
        Object item = ((java.util.List) ((AppViewModel) activity.modelStore().get(KEY)).items.getValue()).get(0);
        // Reads the activity's composer field by reflection and expects one of its slots to hold
        // exactly the first item.
        UiComposer composer = ReflectionHelpers.getField(activity, "composer");
        assertTrue(composer.slots.stream().anyMatch(s -> s instanceof MutableObservableValue && ((MutableObservableValue) s).getValue() == item));
    }

    @Test
    public void otherActionsGiveNoUri() {
        Activity activity = start(new Intent(Intent.ACTION_MAIN)).get();
        AppViewModel vm = (AppViewModel) activity.modelStore().get(KEY);
        assertNull(vm.uri.getValue());
        // Without a uri there are no items, and the root has four children, one fewer than with a
        // uri.
        assertEquals(0, ((java.util.List) vm.items.getValue()).size());
        assertEquals(4, ((ViewGroup) activity.findViewById(threads.server.R.id.root)).getChildCount());
    }

    @Test
    public void screenStaysOnWhileComposedOnly() {
        ActivityController<Activity> controller = start(new Intent(Intent.ACTION_MAIN));
        Activity activity = controller.get();
        View root = activity.findViewById(threads.server.R.id.root);
        assertTrue(root.getKeepScreenOn());
        controller.destroy();
        // Destroy turns keep-screen-on off again.
        assertFalse(root.getKeepScreenOn());
        // Mode 1 runs only the activity's effects.
        UiComposer composer = new UiComposer(new LinearLayout(activity));
        // The root is supplied as the VIEW local, so the effect acts on it.
        composer.provide(AndroidLocals.VIEW, root);
        composer.compose((c, changed) -> new ViewModelHostFunction(activity, 1).invoke(c, changed));
        assertTrue(root.getKeepScreenOn());
        composer.dispose();
        assertFalse(root.getKeepScreenOn());
    }

    @Test
    public void ownerComesFromLocalsOrViewTreeElseNothingIsComposed() {
        Activity activity = start(new Intent(Intent.ACTION_MAIN)).get();
        AppViewModel vm = (AppViewModel) activity.modelStore().get(KEY);
        UiComposer lost = new UiComposer(new LinearLayout(activity));
        lost.provide(AndroidLocals.VIEW, new View(RuntimeEnvironment.getApplication()));
        // A plain View outside the activity gives no owner, so the function returns null and
        // composes nothing.
        assertNull(new ViewModelHostFunction(activity).invoke(lost, 0));
        UiComposer found = new UiComposer(new LinearLayout(activity));
        found.provide(AndroidLocals.VIEW, activity.findViewById(threads.server.R.id.root));
        // The activity's root resolves the owner, so invoke returns UnitValue.INSTANCE. The store
        // still holds the same view model afterwards.
        assertSame(UnitValue.INSTANCE, new ViewModelHostFunction(activity).invoke(found, 0));
        assertSame(vm, activity.modelStore().get(KEY));
    }

    @Test
    public void dialogShowsUntilDisposed() {
        Activity activity = start(new Intent(Intent.ACTION_MAIN)).get();
        AppDialog dialog = new AppDialog(activity);
        // Kind 16 shows the dialog when invoked and returns a disposer that dismisses it.
        EffectDisposer disposer = (EffectDisposer) new ResultDispatcher(16, dialog).invoke(null);
        assertTrue(dialog.isShowing());
        assertSame(dialog, ShadowDialog.getLatestDialog());
        disposer.dispose();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void factoryBuildsOnlyItsClasses() {
        ModelInitializer[] initializers = {new ModelInitializer(ClassRefs.of(AppViewModel.class), new InitializerLambda(0))};
        // The factory knows only AppViewModel, the one class in its initializer array.
        TypedHolder factory = new TypedHolder(20, initializers);
        assertTrue(factory.create(AppViewModel.class, EmptyCreationData.INSTANCE) instanceof AppViewModel);
        try {
            factory.create(String.class, EmptyCreationData.INSTANCE);
        } catch (IllegalArgumentException e) {
            assertEquals("No initializer set for given class java.lang.String", e.getMessage());
            return;
        }
        // Reached only when create for String did not throw.
        throw new AssertionError();
    }
}
