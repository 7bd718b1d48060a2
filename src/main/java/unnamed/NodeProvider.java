/*
 * A modifier element that builds its node from a factory and a key. create wraps the factory's
 * node in a DelegatingNode, and update swaps that wrapped node for a freshly built one on an
 * existing DelegatingNode. equals and hashCode depend only on key and factory, so two providers
 * with the same pair compare equal.
 */
package unnamed;

final class NodeProvider extends NodeElement {
    public final NodeKey key;
    public final NodeFactory factory;

    public NodeProvider(NodeKey key, NodeFactory factory) {
        this.key = key;
        this.factory = factory;
    }

    @Override // unnamed.NodeElement
    public final ModifierNode create() {
        // The wrapper keeps the delegate in its own field so that update can later find and detach
        // it.
        ModifierNode delegate = this.factory.create(this.key);
        DelegatingNode node = new DelegatingNode();
        node.delegate = delegate;
        node.delegateTo(delegate);
        return node;
    }

    @Override // unnamed.NodeElement
    public final void update(ModifierNode modifierNode) {
        // update expects a node produced by create; any other ModifierNode fails the cast.
        DelegatingNode node = (DelegatingNode) modifierNode;
        ModifierNode delegate = this.factory.create(this.key);
        // The old delegate is detached before the new one is attached, so the wrapper never
        // delegates to both at once.
        node.undelegate(node.delegate);
        node.delegate = delegate;
        node.delegateTo(delegate);
    }

    @Override
    public final int hashCode() {
        // Uses the same two fields as equals, so equal providers hash alike.
        return this.factory.hashCode() + (this.key.hashCode() * 31);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NodeProvider)) {
            return false;
        }
        NodeProvider nodeProvider = (NodeProvider) o;
        if (!AddressUtil.areEqual(this.key, nodeProvider.key)) {
            return false;
        }
        if (!AddressUtil.areEqual(this.factory, nodeProvider.factory)) {
            return false;
        }
        return true;
    }
}
