/*
 * Supplies an Object on demand through getValue, with no arguments.
 */
package unnamed;

public interface ValueSource {
    Object getValue();
}
