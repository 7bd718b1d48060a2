/*
 * Continuation step for SuspendingOwner: resume stores the resumed value in result, flags state,
 * and re-enters the owner's continueWith with this object, returning whatever that call returns.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ResumeContinuation
        extends ContinuationBase {
    public Object result;
    public int state;
    public final SuspendingOwner owner;

    public ResumeContinuation(SuspendingOwner owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object resume(Object value) {
        this.result = value;
        // sets the high flag bit before re-entering the owner
        this.state |= Integer.MIN_VALUE;
        return this.owner.continueWith(this);
    }
}
