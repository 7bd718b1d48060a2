package unnamed;

/**
 * Passes category and strType to PlatformOptimizedCancellationException unchanged and adds no state.
 */
public final class TextLabelEntry extends PlatformOptimizedCancellationException {
    public TextLabelEntry(final String category, final int strType) {
        super(category, strType);
    }
}
