package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A suspending step that starts something through a Starter.
 */
public interface StartAction {
    Object perform(Starter starter, Continuation continuation);
}
