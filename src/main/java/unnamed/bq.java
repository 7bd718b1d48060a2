package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Starting blocks: w creates the coroutine of a block, H intercepts it with the context's
 * dispatcher, X runs a block in place. Continuations that are not rp come back wrapped in a Frame.
 */
public final class bq {
    private bq() {
    }

    public static rp w(Object receiver, rp completion, TwoArgFunction block) {
        return wrap(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion));
    }

    public static rp H(rp continuation) {
        return wrap(IntrinsicsKt.intercepted(unwrap(continuation)));
    }

    public static Object X(TwoArgFunction block, Object receiver, rp completion) {
        return block.invoke(receiver, completion);
    }

    static rp wrap(Continuation continuation) {
        return continuation instanceof rp ? (rp) continuation : new Frame(continuation);
    }

    static Continuation unwrap(rp continuation) {
        return continuation instanceof Frame ? ((Frame) continuation).delegate : continuation;
    }

    public static final class Frame implements rp {
        public final Continuation delegate;

        Frame(Continuation delegate) {
            this.delegate = delegate;
        }

        @Override
        public CoroutineContext e() {
            return delegate.getContext();
        }

        @Override
        public void i(Object result) {
            delegate.resumeWith(result);
        }
    }
}
