/*
 * Continuation whose resume stores the resumed value, sets the top bit of flags, and reruns
 * owner.run with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class RestartingContinuation extends ContinuationBase {

    public final SuspendingSource owner;
    public Object value;
    public int flags;

    public RestartingContinuation(SuspendingSource owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object resume(Object obj) {
        this.value = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.run(this);
    }
}
