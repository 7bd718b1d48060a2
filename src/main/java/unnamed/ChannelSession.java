package unnamed;

import kotlin.Lazy;
import kotlinx.coroutines.CompletableDeferred;

/** A session's pending result, and the resource it creates on first use. */
public final class ChannelSession {
    public final CompletableDeferred<Object> completion;
    public final Lazy<Object> resourceLazy;

    public ChannelSession(CompletableDeferred<Object> completion, Lazy<Object> resourceLazy) {
        this.completion = completion;
        this.resourceLazy = resourceLazy;
    }
}
