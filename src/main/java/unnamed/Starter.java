/*
 * Launches with a StartMode as a suspending call that takes a continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface Starter {
    Object launch(StartMode mode, Continuation continuation);
}
