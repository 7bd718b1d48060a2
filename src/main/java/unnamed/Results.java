package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public final class Results {
    private Results() {
    }

    public static void P(Object result) {
        Coroutines.throwOnFailure(result);
    }

    public static Object n(Throwable exception) {
        return Coroutines.failure(exception);
    }

    public static void C(CoroutineContext context, Throwable exception) {
        CoroutineExceptionHandlerKt.handleCoroutineException(context, exception);
    }
}
