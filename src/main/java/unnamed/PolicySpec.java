/*
 * Exposes the ShapeSpec that an implementation targets, through one getter.
 */
package unnamed;

public interface PolicySpec {
    ShapeSpec getTarget();
}
