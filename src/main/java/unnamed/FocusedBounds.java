/*
 * Holds only the shared observer key and cannot be instantiated.
 */
package unnamed;

public final class FocusedBounds {
    /** The focused-bounds observer key. */
    public static final FocusedBoundsObserverKey OBSERVER_KEY = new FocusedBoundsObserverKey();

    private FocusedBounds() {
    }
}
