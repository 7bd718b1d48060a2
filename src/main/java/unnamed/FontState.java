package unnamed;

/**
 * A paragraph's font resolver, and the head of its list of results to watch (AppInitializer
 * nodes).
 */
public final class FontState {
    public final Object resolver;
    public AppInitializer lastTypeface;

    public FontState(Object resolver) {
        this.resolver = resolver;
    }
}
