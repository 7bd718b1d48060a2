package unnamed;

/**
 * The key that nodes observing focused bounds are found by.
 */
public final class FocusedBoundsObserverKey {
}
