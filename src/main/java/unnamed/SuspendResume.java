/*
 * Holds the saved state of one suspended call in AsyncWorker: the resumed result, a state label
 * and a Mutex kept across suspensions. When resumed, invokeSuspend re-enters the owner's resume
 * with this same object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.sync.Mutex;

public final class SuspendResume extends ContinuationBase {
    public Mutex frame;
    public Object result;
    public int label;
    public final AsyncWorker owner;

    public SuspendResume(AsyncWorker owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override // unnamed.ContinuationBase
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label before re-entering, marking this object as one being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(this);
    }
}
