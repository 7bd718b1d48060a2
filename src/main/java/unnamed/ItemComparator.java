/*
 * Sorts LazyItems by the index that keyIndex reports for each item's key; mode chooses the
 * direction.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders items by their key's index: modes 0 and 1 ascending, 2 and 3 descending.
 */
public final class ItemComparator implements Comparator<LazyItem> {
    public final KeyIndex keyIndex;
    public final int mode;

    public ItemComparator(KeyIndex keyIndex, int mode) {
        this.keyIndex = keyIndex;
        this.mode = mode;
    }

    @Override
    public int compare(LazyItem a, LazyItem b) {
        int order = Integer.compare(this.keyIndex.getIndex(a.key), this.keyIndex.getIndex(b.key));
        // Negating the result reverses the order: indices 3 and 5 give -1 in mode 0 and 1 in mode
        // 2. Unknown keys (-1) sort first when ascending.
        return this.mode < 2 ? order : -order;
    }
}
