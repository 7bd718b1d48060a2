package unnamed;

/**
 * What schedulePrefetch hands back for a scheduled (or not scheduled) item prefetch.
 */
public interface PrefetchHandle {
}
