package unnamed;

import kotlin.jvm.internal.Ref;

/**
 * Merged small lambdas; kind 5 stands for the composition trace of a scope (first on second); kind 6 reads
 * the pinnable container of node second into ref first.
 */
public final class ScopeLambda implements NoArgFunction {
    public final int kind;
    public final Object first;
    public final Object second;

    public ScopeLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke() {
        if (this.kind == 6) {
            ((Ref.ObjectRef) this.first).element = ((FocusableNode) this.second).container;
        }
        return UnitValue.INSTANCE;
    }
}
