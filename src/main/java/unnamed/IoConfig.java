package unnamed;

public final class IoConfig {
    /** The size of a BufferSegment. */
    public static final int DEFAULT_SIZE = 8192;

    private IoConfig() {
    }
}
