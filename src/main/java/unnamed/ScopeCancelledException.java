package unnamed;

import java.util.concurrent.CancellationException;

/** Cancels the job of a remembered scope that left the composition; it has no stack trace. */
public final class ScopeCancelledException extends CancellationException {
    public ScopeCancelledException(int kind) {
        super("rememberCoroutineScope left the composition");
    }

    @Override
    public Throwable fillInStackTrace() {
        setStackTrace(StackTraces.EMPTY);
        return this;
    }
}
