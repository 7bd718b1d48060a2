package unnamed;

/**
 * A queued prefetch request; priority 1 runs before 0.
 */
public final class PriorityTask {
    public final int priority;
    public final PrefetchRequest request;

    public PriorityTask(int priority, PrefetchRequest request) {
        this.priority = priority;
        this.request = request;
    }
}
