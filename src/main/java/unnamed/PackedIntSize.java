package unnamed;

/**
 * An int size packed as width in the high 32 bits and height in the low 32.
 */
public final class PackedIntSize {
    public final long packed;

    public PackedIntSize(long packed) {
        this.packed = packed;
    }
}
