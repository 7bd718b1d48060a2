package unnamed;

import java.util.Comparator;

/**
 * Orders nodes by depth, shallower first; nodes of one depth by identity hash.
 */
public final class NodeComparator implements Comparator<TreeNode> {
    @Override
    public int compare(TreeNode a, TreeNode b) {
        int byDepth = Integer.compare(a.depth, b.depth);
        return byDepth != 0 ? byDepth : Integer.compare(System.identityHashCode(a), System.identityHashCode(b));
    }
}
