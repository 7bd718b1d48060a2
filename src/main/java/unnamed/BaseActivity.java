/*
 * Lifecycle observers register on the HeldValue that getValue returns; modelStore and creationData
 * serve OwnerComponent. Start-side events are dispatched after the platform callback and stop-side
 * events before it. Listeners therefore see create, start and resume once the activity has reached
 * that state, and pause, stop and destroy while it is still in it.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Base of the app's activity: owns its view model store, dispatches its own lifecycle events,
 * hands the back dispatcher over on create (API 33+), passes results to its launchers and new
 * intents to its intent listeners (OneArgFunction).
 */
public class BaseActivity extends android.app.Activity implements OwnerComponent, ValueHolder {
    public final HeldValue lifecycle = new HeldValue();
    public final ModelStore store = new ModelStore();
    public final BackDispatcherTarget backTarget = new BackDispatcherTarget();
    final ArrayList<ResultLauncher> launchers = new ArrayList<>();
    public final ArrayList<Object> intentListeners = new ArrayList<>();

    public BaseActivity() {
        // Registered in the constructor, before any event is dispatched, so the registrar also
        // receives ON_CREATE.
        if (Build.VERSION.SDK_INT >= 33) {
            lifecycle.addListener(new BackCallbackRegistrar(backTarget, this));
        }
    }

    @Override
    public HeldValue getValue() {
        return lifecycle;
    }

    @Override
    public ModelStore modelStore() {
        return store;
    }

    @Override
    public CreationArgs creationData() {
        // Every request gets the shared empty instance; no creation arguments are passed.
        return EmptyCreationData.INSTANCE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.dispatch(this, LifecycleEvent.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.dispatch(this, LifecycleEvent.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.dispatch(this, LifecycleEvent.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycle.dispatch(this, LifecycleEvent.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.dispatch(this, LifecycleEvent.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.dispatch(this, LifecycleEvent.ON_DESTROY);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Listeners run in the order they were added. Each one must be a OneArgFunction, or the
        // cast throws ClassCastException.
        for (Object listener : intentListeners) {
            ((OneArgFunction) listener).invoke(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every launcher is handed every result, whatever its requestCode.
        for (ResultLauncher launcher : launchers) {
            launcher.deliver(requestCode, resultCode, data);
        }
    }
}
