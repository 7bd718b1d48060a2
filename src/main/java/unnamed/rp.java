package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * A continuation under short names: e is its context, i resumes it with a raw result.
 */
public interface rp extends Continuation<Object> {
    CoroutineContext e();

    void i(Object result);

    @Override
    default CoroutineContext getContext() {
        return e();
    }

    @Override
    default void resumeWith(Object result) {
        i(result);
    }
}
