package unnamed;

/**
 * The coordinates of a node chain; getTail() is the last node of the chain.
 */
public final class NodeCoordinator {
    public final BaseNode tail;

    public NodeCoordinator(BaseNode tail) {
        this.tail = tail;
    }

    public BaseNode getTail() {
        return this.tail;
    }
}
