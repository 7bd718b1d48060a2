/*
 * Implementers supply only getContext; getCoroutineContext returns it, calling it on each access.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/** A scope whose context is getContext. */
public interface ContextOwner extends CoroutineScope {
    CoroutineContext getContext();

    @Override
    default CoroutineContext getCoroutineContext() {
        return getContext();
    }
}
