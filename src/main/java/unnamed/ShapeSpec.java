package unnamed;

/**
 * The target a policy aims for.
 */
public interface ShapeSpec {
}
