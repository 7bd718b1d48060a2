package unnamed;

import java.util.Comparator;
import java.util.TreeSet;

/**
 * The nodes waiting for a relayout, in the comparator's order.
 */
public final class NodeTreeSet extends TreeSet<Object> {
    public NodeTreeSet(Comparator comparator) {
        super(comparator);
    }
}
