package unnamed;

import java.util.AbstractCollection;

/**
 * A read-only collection base (kotlin.collections.AbstractCollection).
 */
public abstract class BaseCollection extends AbstractCollection {
}
