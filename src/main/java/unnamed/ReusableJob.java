/*
 * Lazily builds one shared coroutine context whose job is a child of the parent context's job, and
 * cancels that job when the owner is forgotten or abandoned. The volatile cached field moves
 * through three states: null before any use, UNINITIALIZED when disposed before first use, and a
 * built context after that. getShared and disposeJob change it only while holding lock, so a
 * disposal and a first use that race are ordered by the lock.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Job;

public final class ReusableJob implements ScopeProvider, RememberListener {
    public static final SentinelContext UNINITIALIZED = new SentinelContext(0);
    /**
     * Read once outside the lock as a fast path; written only inside synchronized blocks.
     */
    public volatile CoroutineContext cached;
    public final ReusableJob lock;
    public final CoroutineContext parent;

    public ReusableJob(CoroutineContext parent) {
        this.parent = parent;
        this.lock = this;
    }

    /**
     * Remembering starts nothing; the context is built on the first getShared call.
     */
    @Override // unnamed.RememberListener
    public final void onRemembered() {
    }

    @Override // unnamed.RememberListener
    public final void onForgotten() {
        disposeJob();
    }

    @Override // unnamed.RememberListener
    public final void onAbandoned() {
        disposeJob();
    }

    public final void disposeJob() {
        synchronized (this.lock) {
            CoroutineContext cached = this.cached;
            if (cached == null) {
                // Nothing was built yet, so the marker tells a later getShared to hand out a
                // context whose job is already cancelled.
                this.cached = UNINITIALIZED;
            } else {
                ScopeCancelledException cause = new ScopeCancelledException(0);
                // Cancelling the job found in the context stops the coroutines started from it; a
                // context without a job is left as it is.
                Job job = cached.get(SharedInstances.JOB_KEY);
                if (job != null) {
                    job.cancel(cause);
                }
            }
        }
    }

    @Override
    public final CoroutineContext getShared() {
        CoroutineContext cached = this.cached;
        if (cached == null || cached == UNINITIALIZED) {
            // The clock wrapper is built before taking the lock and simply goes unused if another
            // thread has filled cached by then.
            FrameClock clock = this.parent.get(FrameClock.KEY);
            CoroutineContext clockContext;
            if (clock != null) {
                clockContext = new ExceptionHandlerDelegate(clock, this);
            } else {
                clockContext = EmptyCoroutineContext.INSTANCE;
            }
            synchronized (this.lock) {
                // Read again under the lock, since another thread may have built or disposed the
                // context after the first read.
                cached = this.cached;
                if (cached == null) {
                    CoroutineContext parent = this.parent;
                    Job job = parent.get(SharedInstances.JOB_KEY);
                    cached = parent.plus(new ChildJob(job)).plus(EmptyCoroutineContext.INSTANCE).plus(clockContext);
                } else if (cached == UNINITIALIZED) {
                    // The scope was disposed before first use: hand out an already cancelled job.
                    CoroutineContext parent = this.parent;
                    Job job = parent.get(SharedInstances.JOB_KEY);
                    JobBase childJob = new ChildJob(job);
                    childJob.cancelWithCause(new ScopeCancelledException(0));
                    cached = parent.plus(childJob).plus(EmptyCoroutineContext.INSTANCE).plus(clockContext);
                }
                // Stores the built context; a context another thread already built is written back
                // unchanged.
                this.cached = cached;
            }
        }
        cached.getClass();
        return cached;
    }
}
