package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A node that hands its work to the nodes it delegates to, kept in delegates in order.
 */
public class DelegatingNode extends BaseNode {
    public ModifierNode delegate;
    public final List<ModifierNode> delegates = new ArrayList<>();

    public void delegateTo(ModifierNode node) {
        this.delegates.add(node);
    }

    public void undelegate(ModifierNode node) {
        this.delegates.remove(node);
    }
}
