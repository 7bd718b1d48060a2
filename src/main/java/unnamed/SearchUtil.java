package unnamed;

public final class SearchUtil {
    /** The mark of a removed slot; LongKeyedMap compacts at once, so it never holds one. */
    public static final Object DELETED = new Object();

    private SearchUtil() {
    }

    /** Index of key in the first size entries of sorted keys, or -(insertion point) - 1. */
    public static int binarySearch(long[] keys, int size, long key) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            if (keys[mid] < key) {
                low = mid + 1;
            } else if (keys[mid] > key) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return -(low + 1);
    }
}
