package unnamed;

/**
 * A saved-state holder and the filter of its parent registry (null: no parent).
 */
public final class FilteredSource {
    public ValueFilter filter;
}
