package unnamed;

import java.util.concurrent.CancellationException;

/**
 * A cancellation that carries no stack trace; mask is the unused default-arguments mask.
 */
public class PlatformOptimizedCancellationException extends CancellationException {
    public PlatformOptimizedCancellationException(String message, int mask) {
        super(message);
    }

    @Override
    public Throwable fillInStackTrace() {
        return this;
    }
}
