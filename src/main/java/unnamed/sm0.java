package unnamed;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

public final class sm0 {
    private sm0() {
    }

    /** Resumes through the continuation's dispatcher, checking for cancellation first. */
    public static void v(rp continuation, Object result) {
        DispatchedContinuationKt.resumeCancellableWith(bq.unwrap(continuation), result);
    }
}
