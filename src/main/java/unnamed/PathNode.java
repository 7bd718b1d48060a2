package unnamed;

/**
 * One step of a vector path, as TypedHolder's kind-25 builder appends them.
 */
public abstract class PathNode {
}
