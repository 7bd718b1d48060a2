package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.JobSupportKt;
import kotlinx.coroutines.internal.ThreadContextKt;

public final class j6 {
    /** The state makeCompletingOnce returns while children are still running. */
    public static final Object o = JobSupportKt.COMPLETING_WAITING_CHILDREN;

    private j6() {
    }

    /** Installs the context's thread elements; the result is what v restores. */
    public static Object D(CoroutineContext context, Object countOrElement) {
        return ThreadContextKt.updateThreadContext(context, countOrElement);
    }

    public static void v(CoroutineContext context, Object oldState) {
        ThreadContextKt.restoreThreadContext(context, oldState);
    }
}
