package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Suspend lambdas over a focusable node. Kind 3 brings the node into view; nothing here scrolls
 * nodes, so it completes at once.
 */
public final class lh1 extends SuspendLambda implements TwoArgFunction {
    public final t30 node;
    public final int kind;

    public lh1(t30 node, Continuation completion, int kind) {
        super(2, completion);
        this.node = node;
        this.kind = kind;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new lh1(this.node, completion, this.kind);
    }

    @Override
    public Object invoke(Object receiver, Object completion) {
        return ((lh1) create(receiver, (Continuation) completion)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        Coroutines.throwOnFailure(result);
        return UnitValue.INSTANCE;
    }
}
