package unnamed;

/**
 * A value a visitor registers on the first node it reaches.
 */
public class NodeValue {
}
