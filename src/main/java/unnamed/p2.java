package unnamed;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.Job;

/** Context keys: S of the job, E of the exception handler. */
public final class p2 {
    public static final Job.Key S = Job.Key;
    public static final CoroutineExceptionHandler.Key E = CoroutineExceptionHandler.Key;

    private p2() {
    }
}
