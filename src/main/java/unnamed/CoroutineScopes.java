package unnamed;

/**
 * Base of the frame observers (NoOpHandler is its shared no-op).
 */
public abstract class CoroutineScopes implements FrameObserver {
}
