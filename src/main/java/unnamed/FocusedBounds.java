package unnamed;

public final class FocusedBounds {
    /** The focused-bounds observer key. */
    public static final FocusedBoundsObserverKey v = new FocusedBoundsObserverKey();

    private FocusedBounds() {
    }
}
