package unnamed;

/**
 * A traversable modifier node and the layout node it belongs to.
 */
public final class TraversableElement {
    public final TreeNode node;

    public TraversableElement(TreeNode node) {
        this.node = node;
    }
}
