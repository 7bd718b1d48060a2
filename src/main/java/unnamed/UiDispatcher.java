package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Runs blocks by posting them to one thread's Handler; frameClock is that thread's frame clock.
 * MAIN is the main thread's dispatcher, made on first use.
 */
public final class UiDispatcher extends CoroutineDispatcher {
    public static final Lazy<UiDispatcher> MAIN = LazyKt.lazy(() ->
            new UiDispatcher(Choreographer.getInstance(), Handler.createAsync(Looper.getMainLooper())));
    public final Handler handler;
    public final ClockSource frameClock;

    public UiDispatcher(Choreographer choreographer, Handler handler) {
        this.handler = handler;
        this.frameClock = new ClockSource(choreographer);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        handler.post(block);
    }
}
