package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

/** An exception handler whose q may rethrow the exception it was given. */
public interface eq extends CoroutineExceptionHandler {
    void q(aq context, Throwable exception) throws Throwable;

    @Override
    default void handleException(CoroutineContext context, Throwable exception) {
        try {
            q(aq.of(context), exception);
        } catch (Throwable thrown) {
            ServiceLocator.<RuntimeException>rethrow(thrown);
        }
    }
}
