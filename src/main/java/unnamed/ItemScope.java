/*
 * A singleton with no other members; the private constructor keeps INSTANCE unique.
 */
package unnamed;

public final class ItemScope {
    public static final ItemScope INSTANCE = new ItemScope();

    private ItemScope() {
    }
}
