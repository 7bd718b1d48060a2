package unnamed;

public final class MapDefaults {
    /** The control bytes of an empty table: one sentinel, then seven empty slots. */
    public static final long[] EMPTY_METADATA = {0x80808080808080FFL};

    private MapDefaults() {
    }
}
