/*
 * A Runnable that hands one load outcome to a whole collection of callbacks; each callback gets
 * either onInitialized or onFailed, never both.
 */
package unnamed;

import java.util.Collection;

/**
 * Tells callbacks the load's outcome on the main thread: state 1 is success, anything else failure.
 */
public final class ListenerDispatch implements Runnable {
    public final Collection callbacks;
    public final int loadState;
    public final Throwable throwable;

    public ListenerDispatch(Collection callbacks, int loadState, Throwable throwable) {
        this.callbacks = callbacks;
        this.loadState = loadState;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        // Callbacks are told in the collection's iteration order, and every element must be an
        // InitCallback or the cast throws ClassCastException.
        for (Object callback : this.callbacks) {
            if (this.loadState == 1) {
                ((InitCallback) callback).onInitialized();
            } else {
                ((InitCallback) callback).onFailed(this.throwable);
            }
        }
    }
}
