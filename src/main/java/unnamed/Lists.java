package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class Lists {
    private Lists() {
    }

    /** A new list: the elements of list, then element. */
    public static List plus(List list, Object element) {
        return CollectionsKt.plus(list, element);
    }
}
