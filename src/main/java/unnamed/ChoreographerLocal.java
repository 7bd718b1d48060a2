/*
 * A ThreadLocal whose first get on each thread builds that thread's value, chosen by kind. Kind 0
 * builds a coroutine context tied to the calling thread's Choreographer and Looper; any other kind
 * gives each thread its own Random. The value is built once per thread and reused on later gets
 * from that thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.util.Random;

import kotlin.coroutines.CoroutineContext;

public final class ChoreographerLocal extends ThreadLocal {
    public final int kind;

    public ChoreographerLocal(int kind) {
        super();
        this.kind = kind;
    }

    @Override // java.lang.ThreadLocal
    public final Object initialValue() {
        switch (this.kind) {
            case 0: {
                Object main = UiDispatcher.MAIN;
                // Choreographer.getInstance and Looper.myLooper both refer to the calling thread,
                // so each thread gets a dispatcher bound to its own frame timing.
                Choreographer choreographer = Choreographer.getInstance();
                Looper looper = Looper.myLooper();
                CoroutineContext context;
                if (looper != null) {
                    // An asynchronous Handler's messages are not held back by synchronization
                    // barriers in the Looper's queue.
                    Handler handler = Handler.createAsync(looper);
                    UiDispatcher dispatcher = new UiDispatcher(choreographer, handler);
                    context = ContextOps.combine(dispatcher, dispatcher.frameClock);
                } else {
                    // A thread without a Looper cannot host this dispatcher; null is stored only
                    // if illegalState returns.
                    Errors.illegalState("no Looper on this thread");
                    context = null;
                }
                return context;
            }
            default:
                return new Random();
        }
    }
}
