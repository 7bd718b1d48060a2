package unnamed;

public final class ContentColorKeys {
    /** The content colour; black by default. */
    public static final Object LOCAL = new LocalKey(new ColorValue(0xFF000000L << 32));

    private ContentColorKeys() {
    }
}
