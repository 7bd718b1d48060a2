/*
 * A stateless singleton; the private constructor leaves INSTANCE as its only instance.
 */
package unnamed;

public final class LayoutScope {
    public static final LayoutScope INSTANCE = new LayoutScope();

    private LayoutScope() {
    }
}
