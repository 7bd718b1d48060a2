/*
 * Anything that hands out a ModelStore of view models.
 */
package unnamed;

public interface ModelStoreOwner {
    /**
     * ModelProvider reads and fills models through this store.
     */
    ModelStore modelStore();
}
