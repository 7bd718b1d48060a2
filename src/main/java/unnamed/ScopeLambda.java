package unnamed;

import kotlin.jvm.internal.Ref;

/**
 * Merged small lambdas; kind 5 stands for the composition trace of a scope (a on b); kind 6 reads
 * the pinnable container of node b into ref a.
 */
public final class ScopeLambda implements NoArgFunction {
    public final int kind;
    public final Object a;
    public final Object b;

    public ScopeLambda(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public Object invoke() {
        if (this.kind == 6) {
            ((Ref.ObjectRef) this.a).element = ((FocusableNode) this.b).container;
        }
        return UnitValue.INSTANCE;
    }
}
