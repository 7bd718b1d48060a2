package unnamed;

/**
 * Kind 0: the initializer of the AppViewModel (the creation data is not read).
 */
public final class InitializerLambda implements OneArgFunction {
    public InitializerLambda(int kind) {
    }

    @Override
    public Object invoke(Object extras) {
        return new AppViewModel();
    }
}
