/*
 * Wraps a coroutine context so that closing it cancels the context's Job; a context with no Job
 * under JOB_KEY makes close do nothing.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;

public final class CloseableContext implements AutoCloseable, ContextOwner {
    public final CoroutineContext context;

    public CloseableContext(final CoroutineContext context) {
        // Null check: a null context throws NullPointerException.
        context.getClass();
        this.context = context;
    }

    @Override public final CoroutineContext getContext() {
        return this.context;
    }

    @Override public final void close() {
        Job job = this.context.get(SharedInstances.JOB_KEY);
        if (job != null) {
            job.cancel(null);
        }
    }
}
