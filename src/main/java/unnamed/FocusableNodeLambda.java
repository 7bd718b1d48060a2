package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Suspend lambdas over a focusable node. Kind 3 brings the node into view; nothing here scrolls
 * nodes, so it completes at once.
 */
public final class FocusableNodeLambda extends SuspendLambda implements TwoArgFunction {
    public final FocusableNode node;
    public final int kind;

    public FocusableNodeLambda(FocusableNode node, Continuation completion, int kind) {
        super(2, completion);
        this.node = node;
        this.kind = kind;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new FocusableNodeLambda(this.node, completion, this.kind);
    }

    @Override
    public Object invoke(Object receiver, Object completion) {
        return ((FocusableNodeLambda) create(receiver, (Continuation) completion)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        Coroutines.throwOnFailure(result);
        return UnitValue.INSTANCE;
    }
}
