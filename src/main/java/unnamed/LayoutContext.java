package unnamed;

/**
 * The layout a value is measured in.
 */
public interface LayoutContext {
}
