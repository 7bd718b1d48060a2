package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

/** An exception handler whose handleOrThrow may rethrow the exception it was given. */
public interface RethrowingExceptionHandler extends CoroutineExceptionHandler {
    void handleOrThrow(CoroutineContext context, Throwable exception) throws Throwable;

    @Override
    default void handleException(CoroutineContext context, Throwable exception) {
        try {
            handleOrThrow(context, exception);
        } catch (Throwable thrown) {
            ServiceLocator.<RuntimeException>rethrow(thrown);
        }
    }
}
