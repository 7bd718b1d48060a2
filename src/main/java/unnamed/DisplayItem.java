/*
 * Holds one ItemContent, set at construction and publicly readable.
 */
package unnamed;

public final class DisplayItem {
    public final ItemContent content;

    public DisplayItem(ItemContent content) {
        this.content = content;
    }
}
