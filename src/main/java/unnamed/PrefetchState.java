package unnamed;

/**
 * A lazy list's prefetching: context is null when nothing can be prefetched; initializer keeps the
 * timing metrics.
 */
public final class PrefetchState {
    public PrefetchContext context;
    public AppInitializer initializer;
}
