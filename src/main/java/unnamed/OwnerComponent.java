package unnamed;

/**
 * An owner of view models that also gives their creation data (the activity).
 */
public interface OwnerComponent extends ModelStoreOwner, DefaultFactoryOwner {
}
