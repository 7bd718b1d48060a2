package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

/**
 * The composition's error context in a coroutine context (despite the name, no clock): when a
 * parent context has one, rememberCoroutineScope adds an ExceptionHandlerDelegate for it.
 */
public class FrameClock extends AbstractCoroutineContextElement {
    public static final CoroutineContext.Key<FrameClock> KEY = new CoroutineContext.Key<FrameClock>() {
    };

    public FrameClock() {
        super(KEY);
    }
}
