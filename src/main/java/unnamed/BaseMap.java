/*
 * Renders the entry set in braces, separated by ", ".
 */
package unnamed;

import java.util.AbstractMap;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * A read-only map base (kotlin.collections.AbstractMap).
 */
public abstract class BaseMap extends AbstractMap {
    @Override
    public String toString() {
        // Limit -1 disables truncation; ResultDispatcher kind 1 transforms each entry.
        return CollectionsKt.joinToString(entrySet(), ", ", "{", "}", -1, "...", (Function1) new ResultDispatcher(1, this));
    }
}
