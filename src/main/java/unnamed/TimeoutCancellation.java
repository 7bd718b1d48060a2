package unnamed;

import java.util.concurrent.CancellationException;

/** Cancels a timeout's timer once the block is done; it has no stack trace. */
public final class TimeoutCancellation extends CancellationException {
    public static final TimeoutCancellation INSTANCE = new TimeoutCancellation();

    private TimeoutCancellation() {
        super("The timeout's block has completed");
    }

    @Override
    public Throwable fillInStackTrace() {
        setStackTrace(StackTraces.EMPTY);
        return this;
    }
}
