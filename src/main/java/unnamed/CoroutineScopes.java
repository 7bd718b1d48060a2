package unnamed;

/**
 * Base of the frame observers (NoOpHandler is its shared no-op), and a static holder.
 */
public abstract class CoroutineScopes implements FrameObserver {
    /**
     * Turns the "different" changed bits of each parameter (three bits per parameter, from bit 1)
     * into "same" for a restarted composable: 10 becomes 01, static 11 stays, other bits are kept.
     */
    public static int changedFlags(int flags) {
        int low = flags & 306783378;
        int high = flags & 613566756;
        return (flags & -920350135) | low | (high >> 1) | ((low << 1) & high);
    }

    /** Stand-in: nothing here reads semantics, so there is nothing to invalidate. */
    public static void invalidateSemantics(FocusableNode node) {
    }
}
