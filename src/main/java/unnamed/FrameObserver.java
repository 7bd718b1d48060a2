/*
 * Frame callback where only onFrame must be implemented; the other methods default to doing
 * nothing or to a minimum size of 0.
 */
package unnamed;

public interface FrameObserver {
    default int getMinimumSize() {
        return 0;
    }

    void onFrame();

    default void onDataChanged(final ChangeHandler handler) {
    }

    default void onPlaced(final int width, final long offset) {
    }
}
