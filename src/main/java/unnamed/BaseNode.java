package unnamed;

/**
 * Base of the modifier nodes an element creates; attached tells whether the node is attached.
 */
public abstract class BaseNode implements ModifierNode {
    public boolean attached;
}
