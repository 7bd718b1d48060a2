/*
 * Continuation frame that re-enters res.runSuspended with itself after a resume. It carries the
 * resumed value in result and the resume point in label.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public SavedLocal state;
    public final TaggedHolder res;

    public SuspendingContinuation(TaggedHolder res, Continuation continuation) {
        super(continuation);
        this.res = res;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Setting the top bit of label marks the frame as resumed before runSuspended reads it.
        this.label |= 1 << 31;
        return this.res.runSuspended(null, this);
    }
}
