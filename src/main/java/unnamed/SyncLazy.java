package unnamed;

import kotlin.LazyKt;

/**
 * A synchronized LazyRef over a u40 initializer: it runs at most once.
 */
public final class SyncLazy extends LazyRef {
    public SyncLazy(u40 init) {
        super(LazyKt.lazy(init));
    }
}
