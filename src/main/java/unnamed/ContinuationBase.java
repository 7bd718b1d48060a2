package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Frame of a suspend function: invokeSuspend hands the result to resume, which re-enters the owner.
 */
public abstract class ContinuationBase extends ContinuationImpl {
    public ContinuationBase(Continuation completion) {
        super(completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        return resume(result);
    }

    public Object resume(Object result) {
        throw new IllegalStateException("resume not overridden");
    }
}
