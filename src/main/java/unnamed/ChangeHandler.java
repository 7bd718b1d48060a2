package unnamed;

/**
 * What FrameObserver.onDataChanged is handed; no member is called on it.
 */
public interface ChangeHandler {
}
