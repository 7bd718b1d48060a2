package unnamed;

/**
 * An item that can be pinned so that it stays composed while focused: a() pins it (and hands it
 * back as its own handle), b() releases one pin.
 */
public final class PinnableItem {
    public int pins;

    public PinnableItem a() {
        this.pins++;
        return this;
    }

    public void b() {
        this.pins--;
    }
}
