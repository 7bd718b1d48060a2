/*
 * Holds a single label string, fixed at construction; null is not rejected.
 */
package unnamed;

public final class ItemContent {
    public final String label;

    public ItemContent(String label) {
        this.label = label;
    }
}
