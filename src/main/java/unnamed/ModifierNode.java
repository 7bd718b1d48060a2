package unnamed;

/**
 * A node of the modifier chain, or one another node delegates to.
 */
public interface ModifierNode {
}
