/*
 * A cancellation raised when a wait exceeds its limit, with the limit in milliseconds in its
 * message.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class WaitTimeoutException extends CancellationException {
    public WaitTimeoutException(long millis) {
        super("Timed out waiting for " + millis + " ms");
    }

    @Override
    public final Throwable fillInStackTrace() {
        // Sets the shared StackTraces.EMPTY trace instead of capturing the current stack.
        StackTraceElement[] emptyTrace = StackTraces.EMPTY;
        setStackTrace(emptyTrace);
        return this;
    }
}
