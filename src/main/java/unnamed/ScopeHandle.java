package unnamed;

import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine scope a lazy list's measure result keeps.
 */
public interface ScopeHandle extends CoroutineScope {
}
