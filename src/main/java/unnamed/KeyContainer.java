package unnamed;

/**
 * Marks a holder of keys; it declares nothing.
 */
public interface KeyContainer {
}
