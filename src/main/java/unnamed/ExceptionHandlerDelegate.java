package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ExceptionHandlerDelegate extends AbstractCoroutineContextElement implements RethrowingExceptionHandler {
    public final FrameClock scope;
    public final ReusableJob job;

    public ExceptionHandlerDelegate(final FrameClock scope, final ReusableJob job) {
        super(CoroutineExceptionHandler.Key);
        this.scope = scope;
        this.job = job;
    }

    /**
     * CompositionTraces.attach always runs first with a ScopeLambda. The exception then goes to the
     * handler in the job's parent context, or is rethrown when that context has none.
     */
    @Override
    public final void handleOrThrow(final CoroutineContext context, final Throwable exception) throws Throwable {
        final ReusableJob job = this.job;
        CompositionTraces.attach(exception, new ScopeLambda(5, this.scope, job));
        final CoroutineExceptionHandler handler = job.parent.get(CoroutineExceptionHandler.Key);
        if (handler == null) {
            throw exception;
        }
        handler.handleException(context, exception);
    }
}
