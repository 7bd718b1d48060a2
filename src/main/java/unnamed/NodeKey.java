package unnamed;

/**
 * The source of a component's interactions (presses, focus, hover).
 */
public interface NodeKey {
}
