/*
 * Exposes one float spacing value through getSpacing.
 */
package unnamed;

public interface SpacedArrangement {
    float getSpacing();
}
