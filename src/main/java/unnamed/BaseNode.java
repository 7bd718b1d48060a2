package unnamed;

/**
 * Base of the modifier nodes an element creates.
 */
public abstract class BaseNode implements ModifierNode {
}
