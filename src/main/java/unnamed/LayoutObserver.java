package unnamed;

/**
 * A modifier that a lazy list puts on its layout.
 */
public interface LayoutObserver {
}
