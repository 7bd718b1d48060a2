package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/** A scope whose context is handed out by getShared. */
public interface ScopeProvider extends CoroutineScope {
    CoroutineContext getShared();

    @Override
    default CoroutineContext getCoroutineContext() {
        return getShared();
    }
}
