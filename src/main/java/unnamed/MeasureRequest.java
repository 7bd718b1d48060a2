package unnamed;

/**
 * A request of some kind for a packed size (width in the high 32 bits, height in the low).
 */
public final class MeasureRequest {
    public MeasureRequest(int kind, long dimensions) {
    }
}
