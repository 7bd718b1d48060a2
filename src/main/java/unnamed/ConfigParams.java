package unnamed;

/**
 * What a draw scope draws with: the canvas, the size (packed floats, width high) and the
 * density and layout direction.
 */
public final class ConfigParams {
    public Config config;
    public long timeout;
    public Object policy;
    public Object callback;
}
