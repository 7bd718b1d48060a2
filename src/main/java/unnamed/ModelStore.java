/*
 * Holds view models by string key in one hash map.
 */
package unnamed;

import java.util.HashMap;

public final class ModelStore {
    /**
     * A later put under the same key replaces the earlier model.
     */
    final HashMap<String, ViewModel> models = new HashMap<>();

    public ViewModel get(String key) {
        // Null when no model is stored under key.
        return models.get(key);
    }

    public void put(String key, ViewModel model) {
        models.put(key, model);
    }
}
