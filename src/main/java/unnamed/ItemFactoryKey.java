/*
 * An element that creates an ItemNode for its item and later refreshes an existing node with a new
 * item. Keys compare equal only when their items are equal.
 */
package unnamed;

final class ItemFactoryKey extends NodeElement {
    public final Item item;

    public ItemFactoryKey(Item item) {
        this.item = item;
    }

    @Override
    public final BaseNode create() {
        return new ItemNode(this.item);
    }

    @Override
    public final void update(ModifierNode node) {
        ((ItemNode) node).item = item;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ItemFactoryKey) {
            ItemFactoryKey that = (ItemFactoryKey) other;
            if (that.item.equals(this.item)) {

                AlignmentSpec density = CurveOps.defaultSpec;
                AlignmentSpec density1 = density;

                if (density1.equals(density)) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the item hash with two fixed hashes of -1f, so equal items always give equal
        // hashes.
        int result = item.hashCode() * 31;
        int scale = Float.hashCode(-1f) * 31;
        return (Float.hashCode(-1f) + scale + result) * 31;
    }
}
