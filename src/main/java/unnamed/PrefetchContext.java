package unnamed;

/**
 * Where prefetch requests go: scheduler is a PrefetchScheduler.
 */
public final class PrefetchContext {
    public final Object scheduler;

    public PrefetchContext(Object scheduler) {
        this.scheduler = scheduler;
    }
}
