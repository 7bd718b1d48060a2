package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

/** A marker context element under its own key (kind 0: a scope cancelled before first use). */
public final class SentinelContext extends AbstractCoroutineContextElement {
    public static final CoroutineContext.Key<SentinelContext> KEY = new CoroutineContext.Key<SentinelContext>() {
    };

    public SentinelContext(int kind) {
        super(KEY);
    }
}
