package unnamed;

/**
 * An item that a ResourceEntry wraps; it declares nothing.
 */
public interface WrappedItem {
}
