package unnamed;

/**
 * An id-to-value map of threads (Compose SnapshotThreadLocalMap): keys are sorted, and a new
 * entry makes a new map, so readers need no lock.
 */
public final class ThreadMap {
    public int size;
    public long[] keys;
    public Object[] values;

    public ThreadMap(int size, long[] keys, Object[] values) {
        this.size = size;
        this.keys = keys;
        this.values = values;
    }

    /** The index of key, or a negative number when it is absent. */
    public int indexOf(long key) {
        return SearchUtil.binarySearch(this.keys, this.size, key);
    }

    /** A new map with key added in order; entries whose value is null are dropped. */
    public ThreadMap plus(long key, Object value) {
        long[] newKeys = new long[this.size + 1];
        Object[] newValues = new Object[this.size + 1];
        int count = 0;
        boolean placed = false;
        for (int i = 0; i < this.size; i++) {
            if (!placed && this.keys[i] > key) {
                newKeys[count] = key;
                newValues[count++] = value;
                placed = true;
            }
            if (this.values[i] != null) {
                newKeys[count] = this.keys[i];
                newValues[count++] = this.values[i];
            }
        }
        if (!placed) {
            newKeys[count] = key;
            newValues[count++] = value;
        }
        return new ThreadMap(count, newKeys, newValues);
    }
}
