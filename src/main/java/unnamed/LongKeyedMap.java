/*
 * A map from long keys to values kept in sorted parallel arrays: put and remove binary-search the
 * first size keys and then shift the tail of both arrays to keep the order, so each change costs
 * time proportional to size.
 */
package unnamed;

import java.util.Arrays;

/**
 * Values by long key: keys sorted in the first size slots of keys, values beside them.
 */
public final class LongKeyedMap {
    public long[] keys;
    public Object[] values;
    public int size;

    public LongKeyedMap() {
        this(10);
    }

    public LongKeyedMap(int capacity) {
        // At least one slot is allocated, so the doubling in put can never leave a zero-length
        // array at zero length.
        this.keys = new long[Math.max(capacity, 1)];
        this.values = new Object[Math.max(capacity, 1)];
    }

    public void put(long key, Object value) {
        int index = SearchUtil.binarySearch(this.keys, this.size, key);
        if (index >= 0) {
            this.values[index] = value;
            return;
        }
        // A miss encodes the insertion point as -(point) - 1; for example, -2 becomes index 1.
        index = -index - 1;
        if (this.size == this.keys.length) {
            this.keys = Arrays.copyOf(this.keys, this.size * 2);
            this.values = Arrays.copyOf(this.values, this.size * 2);
        }
        System.arraycopy(this.keys, index, this.keys, index + 1, this.size - index);
        System.arraycopy(this.values, index, this.values, index + 1, this.size - index);
        this.keys[index] = key;
        this.values[index] = value;
        this.size++;
    }

    public void remove(long key) {
        int index = SearchUtil.binarySearch(this.keys, this.size, key);
        if (index >= 0) {
            System.arraycopy(this.keys, index + 1, this.keys, index, this.size - index - 1);
            System.arraycopy(this.values, index + 1, this.values, index, this.size - index - 1);
            this.size--;
            // Clears the slot that was freed so the array no longer holds the removed value.
            this.values[this.size] = null;
        }
    }
}
