package unnamed;

import kotlin.LazyKt;

/**
 * A synchronized LazyRef over a NoArgFunction initializer: it runs at most once.
 */
public final class SyncLazy extends LazyRef {
    public SyncLazy(NoArgFunction init) {
        super(LazyKt.lazy(init));
    }
}
