/*
 * Holds one shared instance and declares no other members.
 */
package unnamed;

public final class SecondarySpecFactory {
    public static final SecondarySpecFactory INSTANCE = new SecondarySpecFactory();

    private SecondarySpecFactory() {
    }
}
