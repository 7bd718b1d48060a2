package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Suspend lambdas over a focusable node. Kind 3 brings the node into view; nothing here scrolls
 * nodes, so it completes at once.
 */
public final class FocusableNodeLambda extends qk1 implements TwoArgFunction {
    public final FocusableNode node;
    public final int kind;

    public FocusableNodeLambda(FocusableNode node, Continuation completion, int kind) {
        super(2, completion);
        this.node = node;
        this.kind = kind;
    }

    @Override
    public Continuation k(Continuation completion, Object value) {
        return new FocusableNodeLambda(this.node, completion, this.kind);
    }

    @Override
    public Object invoke(Object receiver, Object completion) {
        return ((FocusableNodeLambda) k((Continuation) completion, receiver)).m(UnitValue.INSTANCE);
    }

    @Override
    public Object m(Object result) {
        Coroutines.throwOnFailure(result);
        return UnitValue.INSTANCE;
    }
}
