package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

/** A context element stored under its key. */
public abstract class t extends AbstractCoroutineContextElement {
    public t(CoroutineContext.Key key) {
        super(key);
    }
}
