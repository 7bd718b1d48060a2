package unnamed;

/**
 * A float offset packed as x bits in the high 32 bits and y bits in the low 32.
 */
public final class PackedOffset {
    public final long packed;

    public PackedOffset(long packed) {
        this.packed = packed;
    }
}
