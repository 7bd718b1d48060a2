package unnamed;

/**
 * Tells whether a state's new value counts as the same as its old one.
 */
public interface MutationPolicy {
    boolean areEquivalent(Object a, Object b);
}
