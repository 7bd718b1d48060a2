package unnamed;

import android.view.Choreographer;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

/** The frame clock element of a thread; it keeps no Choreographer and gives no frames. */
public final class ClockSource extends AbstractCoroutineContextElement {
    public static final CoroutineContext.Key<ClockSource> KEY = new CoroutineContext.Key<ClockSource>() {
    };

    public ClockSource(Choreographer choreographer) {
        super(KEY);
    }
}
