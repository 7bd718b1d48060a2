package unnamed;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * Raw-result helpers: a state machine's result is the value or a kotlin.Result.Failure.
 */
public final class Coroutines {
    private Coroutines() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static Object failure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    /** The failure of a raw result, or null for a value. */
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }

    public static Job job(CoroutineContext context) {
        return JobKt.getJob(context);
    }
}
