package unnamed;

/**
 * Type of the value a slot holds before anything was remembered in it.
 */
public final class SlotMarker {
}
