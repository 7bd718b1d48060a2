/*
 * Exposes the ContinuationInterceptor key, used to find a context's interceptor.
 */
package unnamed

import kotlin.coroutines.ContinuationInterceptor

object ContextKeys {
    val INTERCEPTOR: ContinuationInterceptor.Key = ContinuationInterceptor.Key
}
