package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

public final class sm0 {
    private sm0() {
    }

    /** Resumes through the continuation's dispatcher, checking for cancellation first. */
    public static void v(rp continuation, Object result) {
        DispatchedContinuationKt.resumeCancellableWith(bq.unwrap(continuation), result);
    }

    /** Launches block in scope, as kotlinx's launch. */
    public static Job p(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return Launcher.INSTANCE.launch(scope, context, block, mask);
    }
}
