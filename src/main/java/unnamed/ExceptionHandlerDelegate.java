package unnamed;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ExceptionHandlerDelegate extends t implements eq {
    public final FrameClock scope;
    public final ReusableJob job;

    public ExceptionHandlerDelegate(final FrameClock scope, final ReusableJob job) {
        super(p2.E);
        this.scope = scope;
        this.job = job;
    }

    /**
     * zc0.S always runs first with a ScopeLambda. The exception then goes to the handler in the job's parent
     * context, or is rethrown when that context has none.
     */
    @Override
    public final void q(final aq context, final Throwable exception) throws Throwable {
        final ReusableJob job = this.job;
        zc0.S(exception, new ScopeLambda(5, this.scope, job));
        final CoroutineExceptionHandler handler = (CoroutineExceptionHandler) job.parent.get(p2.E);
        if (handler == null) {
            throw exception;
        }
        handler.handleException(context, exception);
    }
}
