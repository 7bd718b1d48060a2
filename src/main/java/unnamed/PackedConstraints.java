package unnamed;

/**
 * Layout constraints packed into a long.
 */
public final class PackedConstraints {
    public final long packed;

    public PackedConstraints(long packed) {
        this.packed = packed;
    }
}
