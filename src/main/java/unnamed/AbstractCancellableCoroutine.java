/*
 * Runs a coroutine body as a job. The constructor attaches to the parent Job in the given context
 * and builds its own context with itself added. startWith launches the block according to the
 * CoroutineStart ordinal, and resumeWith passes the block's result to makeCompletingOnce. When the
 * job reaches its final state, onFinalState sends it to the failure hook or the value hook;
 * subclasses override these, and both do nothing here. Exceptions thrown by completion handlers go
 * to the coroutine exception handler of this context.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlinx.coroutines.CompletionHandlerException;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.DispatchException;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupportKt;
import kotlinx.coroutines.internal.DispatchedContinuationKt;
import kotlinx.coroutines.internal.ThreadContextKt;

public abstract class AbstractCancellableCoroutine extends JobSupportBase implements Continuation<Object>, CoroutineScope {
    public final CoroutineContext context;

    public AbstractCancellableCoroutine(CoroutineContext parentContext, boolean active) {
        super(active);
        // initParentJob runs before context is assigned. It receives null when the parent context
        // holds no Job.
        initParentJob(parentContext.get(Job.Key));
        // Adding this object as an element makes it the Job seen by code running in context. It
        // replaces any parent Job stored under the same key.
        context = parentContext.plus(this);
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    /**
     * getContext and getCoroutineContext return the same object, so the continuation and the scope
     * share one context.
     */
    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.context;
    }

    @Override
    public final String cancellationExceptionMessage() {
        StringBuilder message = new StringBuilder();
        // The message uses the runtime subclass name: a subclass named Foo yields "Foo was
        // cancelled".
        message.append(getClass().getSimpleName());
        message.append(" was cancelled");
        return message.toString();
    }

    @Override
    public final void handleOnCompletionException(CompletionHandlerException exception) {
        CoroutineExceptionHandlerKt.handleCoroutineException(this.context, exception);
    }

    @Override
    public final void onFinalState(Object state) {
        // A CompletedFailure state counts as a failure. Any other state, including null, goes to
        // onCompletionValue.
        if ((state instanceof CompletedFailure)) {
            CompletedFailure failure = (CompletedFailure) state;
            // The hook receives true only when the CompletedFailure flag reads exactly 1.
            onCompletionExceptionally(failure.cause, CompletedFailure.HANDLED.get(failure) == 1);
            return;
        }
        onCompletionValue(state);
    }

    public void onCompletionExceptionally(Throwable cause, boolean handled) {
    }

    public void onCompletionValue(Object value) {
    }

    @Override
    public final void resumeWith(Object result) {
        // A failed result is wrapped as CompletedFailure with flag false before makeCompletingOnce sees
        // it. When makeCompletingOnce returns COMPLETING_WAITING_CHILDREN, afterCompletion is skipped.
        Throwable failure = Coroutines.exceptionOrNull(result);
        if (failure != null) {
            result = new CompletedFailure(failure, false);
        }
        result = makeCompletingOnce(result);
        if (result == JobSupportKt.COMPLETING_WAITING_CHILDREN) {
            return;
        }
        // afterCompletion receives the state returned by makeCompletingOnce, not the raw result
        // passed in.
        afterCompletion(result);
    }

    public final void startWith(CoroutineStart start, AbstractCancellableCoroutine receiver, TwoArgFunction block) {
        // The switch goes by ordinal position. 0 dispatches through the interceptor with
        // cancellation support, 1 returns without starting the block, 2 resumes the intercepted
        // continuation directly, and 3 runs the block undispatched below. Any other ordinal is
        // reported as an unexpected mode.
        int ordinal = start.ordinal();
        UnitValue unit = UnitValue.INSTANCE;
        switch (ordinal) {
            case 0:
                try {
                    DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, this)), unit);
                    return;
                } catch (Throwable e) {
                    // A failure while creating or dispatching the coroutine is handed to
                    // dispatcherFailure together with this coroutine.
                    ServiceLocator.dispatcherFailure(this, e);
                    throw null;
                }
            case 1:
                return;
            case 2:
                block.getClass();
                IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, this)).resumeWith(unit);
                return;
            case 3:
                break;
            default:
                Log2.unexpectedStartMode();
                return;
        }
        // Undispatched start: run the block in the current thread with this coroutine's context installed
        Object value;
        try {
            CoroutineContext context = this.context;
            // updateThreadContext returns the previous thread-local state. The finally block hands
            // that state back, so the caller's context is restored even when the block throws.
            Object previousState = ThreadContextKt.updateThreadContext(context, null);
            try {
                if (!(block instanceof BaseContinuationImpl)) {
                    value = block.invoke(receiver, this);
                } else {
                    // For a BaseContinuationImpl block the arity check runs before invoke. Both
                    // branches then call invoke with receiver, passing this as the completion.
                    TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
                    value = block.invoke(receiver, this);
                }
            } finally {
                ThreadContextKt.restoreThreadContext(context, previousState);
            }
        } catch (Throwable e) {
            // A DispatchException is unwrapped to its cause before being reported as the failed result.
            resumeWith(Coroutines.failure(e instanceof DispatchException ? e.getCause() : e));
            return;
        }
        // A suspended block completes later through resumeWith, so only a direct value is passed on here.
        if (value != SuspendMarker.COROUTINE_SUSPENDED) {
            resumeWith(value);
        }
    }
}
