/*
 * Creates view models for a class from creation arguments.
 */
package unnamed;

public interface ModelFactory {
    /**
     * ModelProvider calls this only when its store lacks a matching model.
     */
    ViewModel create(Class modelClass, CreationArgs extras);
}
