package unnamed;

import kotlin.coroutines.Continuation;

/** A frame that passes the result of the frame it completes on to completion. */
public final class TestFrame extends ContinuationBase {
    public TestFrame(Continuation completion) {
        super(completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        Coroutines.throwOnFailure(result);
        return result;
    }
}
