package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A modifier element: it creates its node once and updates that node when the element changes.
 * attached and registry are what a visitor that registers values on it sets (ResultDispatcher 7).
 */
public abstract class NodeElement {
    public boolean attached;
    public final List registry = new ArrayList();

    public abstract ModifierNode create();

    public abstract void update(ModifierNode node);
}
