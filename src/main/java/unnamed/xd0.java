package unnamed;

import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

/**
 * Job base of the coroutine builders, over kotlinx JobSupport: S attaches the parent job, W
 * completes once with a proposed state, and the short-named hooks receive what JobSupport reports.
 */
public abstract class xd0 extends JobSupport {
    public xd0(boolean active) {
        super(active);
    }

    public final void S(Job parent) {
        initParentJob(parent);
    }

    public final Object W(Object proposedUpdate) {
        return makeCompletingOnce$kotlinx_coroutines_core(proposedUpdate);
    }

    public void B(Object state) {
        afterCompletion(state);
    }

    public String F() {
        return super.cancellationExceptionMessage();
    }

    public void R(wl exception) {
        throw exception;
    }

    public void a0(Object state) {
    }

    @Override
    protected final String cancellationExceptionMessage() {
        return F();
    }

    @Override
    public final void handleOnCompletionException$kotlinx_coroutines_core(Throwable exception) {
        R(new wl(exception));
    }

    @Override
    protected final void onCompletionInternal(Object state) {
        // A failed final state reaches the hook as a vl.
        if (state instanceof CompletedExceptionally && !(state instanceof vl)) {
            CompletedExceptionally failed = (CompletedExceptionally) state;
            state = new vl(failed.cause, failed.getHandled());
        }
        a0(state);
    }
}
