package unnamed;

public final class ThemeColorKeys {
    /** The ripple configuration; by default its colour is unspecified. A null value turns it off. */
    public static final Object LOCAL = new LocalKey(new ThemeColor(16L));

    private ThemeColorKeys() {
    }
}
