package unnamed;

/**
 * Builds the node that draws an indication for an interaction source.
 */
public interface NodeFactory {
    ModifierNode create(NodeKey key);
}
