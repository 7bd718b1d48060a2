/*
 * Exposes the kotlinx Default coroutine dispatcher under one shared name.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object DefaultDispatchers {
    val DEFAULT: CoroutineDispatcher = Dispatchers.Default
}
