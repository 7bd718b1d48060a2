/*
 * Small List accessors: first and last throw NoSuchElementException on an empty list, firstOrNull
 * returns null instead, and plus builds a new list.
 */
package unnamed;

import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;

public final class Lists {
    private Lists() {
    }

    public static Object first(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }

    public static Object last(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        // size() - 1 is the last valid index; the empty check above keeps it from being -1.
        return list.get(list.size() - 1);
    }

    public static Object firstOrNull(List list) {
        return list.isEmpty() ? null : list.get(0);
    }

    /** A new list: the elements of list, then element. */
    public static List plus(List list, Object element) {
        return CollectionsKt.plus(list, element);
    }
}
