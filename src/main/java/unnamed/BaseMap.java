package unnamed;

import java.util.AbstractMap;

/**
 * A read-only map base (kotlin.collections.AbstractMap).
 */
public abstract class BaseMap extends AbstractMap {
}
