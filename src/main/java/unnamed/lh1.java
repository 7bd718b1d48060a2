package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Suspend lambdas over a focusable node. Kind 3 brings the node into view; nothing here scrolls
 * nodes, so it completes at once.
 */
public final class lh1 extends qk1 implements TwoArgFunction {
    public final t30 node;
    public final int kind;

    public lh1(t30 node, Continuation completion, int kind) {
        super(2, completion);
        this.node = node;
        this.kind = kind;
    }

    @Override
    public Continuation k(Continuation completion, Object value) {
        return new lh1(this.node, completion, this.kind);
    }

    @Override
    public Object invoke(Object receiver, Object completion) {
        return ((lh1) k((Continuation) completion, receiver)).m(UnitValue.INSTANCE);
    }

    @Override
    public Object m(Object result) {
        Coroutines.throwOnFailure(result);
        return UnitValue.INSTANCE;
    }
}
