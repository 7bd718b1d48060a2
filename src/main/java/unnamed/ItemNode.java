/*
 * A BaseNode holding a mutable Item that can be replaced after construction.
 */
package unnamed;

public final class ItemNode extends BaseNode {
    public Item item;

    public ItemNode(Item item) {
        this.item = item;
    }
}
