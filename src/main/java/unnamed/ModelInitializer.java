package unnamed;

/**
 * Builds the view model of one class (from the creation data it is given).
 */
public final class ModelInitializer {
    public final ClassReference modelClass;
    public final OneArgFunction initializer;

    public ModelInitializer(ClassReference modelClass, OneArgFunction initializer) {
        this.modelClass = modelClass;
        this.initializer = initializer;
    }
}
