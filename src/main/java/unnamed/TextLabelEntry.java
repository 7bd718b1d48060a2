package unnamed;

/**
 * Passes category and strType to e01 unchanged and adds no state.
 */
public final class TextLabelEntry extends e01 {
    public TextLabelEntry(final String category, final int strType) {
        super(category, strType);
    }
}
