/*
 * Holds the saved state of a suspended collect call and re-enters that call on resume.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class PendingCallContinuation extends ContinuationBase {
    public int label;
    public final SuspendingSource owner;
    public Object result;
    public Object savedValue;
    public StateSnapshot savedState;

    public PendingCallContinuation(SuspendingSource owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, keeping its lower bits, before collect runs again with this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
