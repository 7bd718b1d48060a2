/*
 * Two list helpers: an in-place sort that skips lists with fewer than two elements, and a mutable
 * ArrayList built from an array.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public final class ListUtils {
    private ListUtils() {
    }

    public static void sortWith(List list, Comparator comparator) {
        if (list.size() > 1) {
            list.sort(comparator);
        }
    }

    public static ArrayList arrayListOf(Object[] elements) {
        // The ArrayList copies the array's contents, so later writes to elements do not show in
        // the list.
        return new ArrayList(Arrays.asList(elements));
    }
}
