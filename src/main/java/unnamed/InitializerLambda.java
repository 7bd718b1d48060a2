package unnamed;

/**
 * Kind 0: the initializer of the AppViewModel (the creation data is not read).
 */
public final class InitializerLambda implements OneArgFunction {
    public final int kind;

    public InitializerLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object extras) {
        return new AppViewModel();
    }
}
