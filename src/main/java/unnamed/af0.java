package unnamed;

public interface af0 {
    /**
     * Positions, offsets and sizes are all carried as long values.
     */
    long positionFrom(af0 other, long position);

    Bounds boundsOf(af0 other, boolean clip);

    long size();

    long mapToRoot(long position);

    long mapFromRoot(long position);

    af0 parent();

    long offsetFrom(af0 other, long offset);

    boolean isAttached();
}
