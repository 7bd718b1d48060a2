package unnamed;

/**
 * A request of some kind for a packed size (width in the high 32 bits, height in the low).
 */
public final class MeasureRequest {
    public final int kind;
    public final long dimensions;

    public MeasureRequest(int kind, long dimensions) {
        this.kind = kind;
        this.dimensions = dimensions;
    }
}
