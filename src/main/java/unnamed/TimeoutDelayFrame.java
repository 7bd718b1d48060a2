package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Job;

/**
 * Frame of DelayedTimeoutScope.withTimeoutDelay: the timer job, label and result are kept across
 * the block's suspension, and resume re-enters withTimeoutDelay.
 */
public final class TimeoutDelayFrame extends ContinuationBase {
    /** Passed on re-entry, where the block is not run again. */
    static final Function2<Object, Object, Object> NO_BLOCK = (receiver, continuation) -> null;
    public final DelayedTimeoutScope scope;
    public Job job;
    public Object result;
    public int label;

    public TimeoutDelayFrame(DelayedTimeoutScope scope, Continuation completion) {
        super(completion);
        this.scope = scope;
    }

    @Override
    public Object resume(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return scope.withTimeoutDelay(0L, NO_BLOCK, this);
    }
}
