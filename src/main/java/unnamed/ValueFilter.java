package unnamed;

/**
 * Tells whether a value can be saved.
 */
public interface ValueFilter {
    boolean accepts(Object value);
}
