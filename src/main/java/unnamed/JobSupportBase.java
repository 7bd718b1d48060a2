package unnamed;

import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CompletionHandlerException;
import kotlinx.coroutines.JobSupport;

/**
 * Job base of the coroutine builders, over kotlinx JobSupport: makeCompletingOnce completes once
 * with a proposed state, and the two hooks receive what JobSupport reports.
 */
public abstract class JobSupportBase extends JobSupport {
    public JobSupportBase(boolean active) {
        super(active);
    }

    public final Object makeCompletingOnce(Object proposedUpdate) {
        return makeCompletingOnce$kotlinx_coroutines_core(proposedUpdate);
    }

    public void handleOnCompletionException(CompletionHandlerException exception) {
        throw exception;
    }

    public void onFinalState(Object state) {
    }

    @Override
    public final void handleOnCompletionException$kotlinx_coroutines_core(Throwable exception) {
        handleOnCompletionException(new CompletionHandlerException(exception.getMessage(), exception));
    }

    @Override
    protected final void onCompletionInternal(Object state) {
        // A failed final state reaches the hook as a CompletedFailure.
        if (state instanceof CompletedExceptionally && !(state instanceof CompletedFailure)) {
            CompletedExceptionally failed = (CompletedExceptionally) state;
            state = new CompletedFailure(failed.cause, failed.getHandled());
        }
        onFinalState(state);
    }
}
