/*
 * A stateless singleton: the private constructor leaves INSTANCE as its only instance.
 */
package unnamed;

public final class PrimarySpecFactory {
    public static final PrimarySpecFactory INSTANCE = new PrimarySpecFactory();

    private PrimarySpecFactory() {
    }
}
