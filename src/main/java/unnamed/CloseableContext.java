package unnamed;

public final class CloseableContext implements AutoCloseable, ContextOwner {
    public final ExecutionContext context;

    public CloseableContext(final ExecutionContext context) {
        // Fails with NullPointerException here when context is null, instead of later in close.
        context.getClass();
        this.context = context;
    }

    @Override public final ExecutionContext getContext() {
        return this.context;
    }

    /**
     * Cancels the job stored under JOB_KEY; a context without a job is left as is, so close can be
     * called on any context.
     */
    @Override public final void close() {
        CancellableJob job = (CancellableJob) this.context.get(SharedInstances.JOB_KEY);
        if (job != null) {
            job.cancel(null);
        }
    }
}
