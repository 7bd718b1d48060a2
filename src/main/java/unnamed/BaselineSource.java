/*
 * A single-method source of a fallback float value.
 */
package unnamed;

public interface BaselineSource {
    float getFallback();
}
