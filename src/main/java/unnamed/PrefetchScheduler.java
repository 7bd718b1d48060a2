/*
 * Takes prefetch requests; PostingScheduler queues them and runs them in a posted pass.
 */
package unnamed;

public interface PrefetchScheduler {
    void schedule(PrefetchRequest request);
}
