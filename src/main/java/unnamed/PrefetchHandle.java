package unnamed;

/**
 * What schedulePrefetch hands back for a scheduled (or not scheduled) item prefetch.
 */
public interface PrefetchHandle {
    /** Stops the request from running; the empty handle has nothing to stop. */
    default void cancel() {
    }
}
