package unnamed;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

public final class KtHelpers {
    private KtHelpers() {
    }

    /** kotlin.lazy(mode, initializer) as a LazyRef. */
    public static LazyRef lazyOf(LazyThreadSafetyMode mode, Function0 initializer) {
        return new LazyRef(LazyKt.lazy(mode, initializer));
    }
}
