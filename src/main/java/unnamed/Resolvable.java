package unnamed;

/**
 * A node that gives its parent layout the data to lay it out with.
 */
public interface Resolvable {
    Object resolve(Object parentData);
}
