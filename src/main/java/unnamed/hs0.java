package unnamed;

/**
 * The coordinates of a node chain; B0() is the last node of the chain.
 */
public final class hs0 {
    public final BaseNode tail;

    public hs0(BaseNode tail) {
        this.tail = tail;
    }

    public BaseNode B0() {
        return this.tail;
    }
}
