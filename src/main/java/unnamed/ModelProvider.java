package unnamed;

/**
 * Hands out the store's view model under a key, made by the factory when the store has none of
 * the class asked for.
 */
public final class ModelProvider {
    final ModelStore store;
    final ModelFactory factory;
    final CreationArgs extras;

    public ModelProvider(ModelStore store, ModelFactory factory, CreationArgs extras) {
        this.store = store;
        this.factory = factory;
        this.extras = extras;
    }

    public Object get(ClassReference modelClass, String key) {
        ViewModel model = store.get(key);
        if (modelClass.jClass.isInstance(model)) {
            return model;
        }
        model = factory.create(modelClass.jClass, extras);
        store.put(key, model);
        return model;
    }
}
