package unnamed;

/**
 * Position of a key among a lazy list's items, or -1 when the key is unknown.
 */
public interface KeyIndex {
    int getIndex(Object key);
}
