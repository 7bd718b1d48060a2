/*
 * On the ON_CREATE lifecycle event, hands the activity's back-invoked dispatcher to the target;
 * every other event is ignored.
 */
package unnamed;

import android.window.OnBackInvokedDispatcher;

public final class BackCallbackRegistrar implements LifecycleEventListener {
    public final BackDispatcherTarget cancellable;
    public final BaseActivity activity;

    public BackCallbackRegistrar(final BackDispatcherTarget cancellable, final BaseActivity activity) {
        this.cancellable = cancellable;
        this.activity = activity;
    }

    @Override public final void onStateChanged(final ValueHolder source, final LifecycleEvent event) {
        if (event == LifecycleEvent.ON_CREATE) {
            OnBackInvokedDispatcher dispatcher = this.activity.getOnBackInvokedDispatcher();
            // getClass() acts as a null check, so a null dispatcher throws NullPointerException
            // before it reaches the target.
            dispatcher.getClass();
            this.cancellable.setDispatcher(dispatcher);
        }
    }
}
