package unnamed;

/** Merged small lambdas; kind 5 stands for the composition trace of a scope (a on b). */
public final class t1 {
    public final int kind;
    public final Object a;
    public final Object b;

    public t1(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }
}
