package unnamed;

/**
 * An item that can be pinned so that it stays composed while focused: pin() pins it (and hands it
 * back as its own handle), release() releases one pin.
 */
public final class PinnableItem {
    public int pins;

    public PinnableItem pin() {
        this.pins++;
        return this;
    }

    public void release() {
        this.pins--;
    }
}
