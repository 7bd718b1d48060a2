/*
 * Gives subclasses a kotlin-style toString: elements separated by ", " inside square brackets.
 */
package unnamed;

import java.util.AbstractCollection;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * A read-only collection base (kotlin.collections.AbstractCollection).
 */
public abstract class BaseCollection extends AbstractCollection {
    @Override
    public String toString() {
        // Limit -1 means no truncation, so "..." never appears; ResultDispatcher kind 0 is the
        // per-element transform.
        return CollectionsKt.joinToString(this, ", ", "[", "]", -1, "...", (Function1) new ResultDispatcher(0, this));
    }
}
