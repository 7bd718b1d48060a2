package unnamed;

import android.window.OnBackInvokedDispatcher;

/**
 * Back handling of the activity: keeps the window's back dispatcher once it is handed over.
 */
public final class BackDispatcherTarget {
    public OnBackInvokedDispatcher dispatcher;

    public void setDispatcher(OnBackInvokedDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
