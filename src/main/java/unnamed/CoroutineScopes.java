package unnamed;

/**
 * Base of the frame observers (NoOpHandler is its shared no-op), and a static holder.
 */
public abstract class CoroutineScopes implements FrameObserver {
    /** Stand-in: nothing here reads semantics, so there is nothing to invalidate. */
    public static void x(t30 node) {
    }
}
