package unnamed;

/**
 * Positions a tooltip over its anchor, spacing pixels away from it.
 */
public final class TooltipPositionProvider {
    public final int spacing;

    public TooltipPositionProvider(int spacing) {
        this.spacing = spacing;
    }
}
