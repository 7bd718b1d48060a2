package unnamed;

/**
 * Moves and clears focus in a view's hierarchy.
 */
public interface FocusController {
}
