package unnamed;

import android.window.OnBackInvokedDispatcher;

public final class BackCallbackRegistrar implements LifecycleEventListener {
    public final BackDispatcherTarget cancellable;
    public final BaseActivity dispatcher;

    public BackCallbackRegistrar(final BackDispatcherTarget cancellable, final BaseActivity activity) {
        this.cancellable = cancellable;
        this.dispatcher = activity;
    }

    /**
     * The dispatcher is fetched only on ON_CREATE, and every other event is ignored. A null
     * dispatcher throws NullPointerException before it reaches cancellable.
     */
    @Override public final void onStateChanged(final ValueHolder source, final LifecycleEvent event) {
        if (event == LifecycleEvent.ON_CREATE) {
            OnBackInvokedDispatcher dispatcher = this.dispatcher.getOnBackInvokedDispatcher();
            dispatcher.getClass();
            this.cancellable.setDispatcher(dispatcher);
        }
    }
}
