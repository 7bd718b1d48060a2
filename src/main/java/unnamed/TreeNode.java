package unnamed;

/**
 * A node of the layout tree, as the relayout queues see it: its depth, whether it is attached,
 * and parent, the root of the lookahead scope it sits in (null outside one).
 */
public class TreeNode {
    public final int depth;
    public boolean attached;
    public Object parent;

    public TreeNode(int depth, boolean attached) {
        this.depth = depth;
        this.attached = attached;
    }

    public boolean isAttached() {
        return this.attached;
    }
}
