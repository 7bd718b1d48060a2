package unnamed;

/**
 * Where a child sits inside its parent.
 */
public interface Spec {
}
