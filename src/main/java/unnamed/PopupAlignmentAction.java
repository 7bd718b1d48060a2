package unnamed;

public final class PopupAlignmentAction extends LambdaBase implements NoArgFunction {

    public final LongHolder positionState;
    public final PopupHost anchorProvider;
    public final IntBounds anchorBounds;
    public final long windowSize;
    public final long popupSize;

    public PopupAlignmentAction(LongHolder positionState, PopupHost anchorProvider, IntBounds anchorBounds, long windowSize, long popupSize) {
        super(0);
        this.positionState = positionState;
        this.anchorProvider = anchorProvider;
        this.anchorBounds = anchorBounds;
        this.windowSize = windowSize;
        this.popupSize = popupSize;
    }

    @Override
    public final Object invoke() {
        PopupHost host = this.anchorProvider;
        TooltipPositionProvider positionProvider = (TooltipPositionProvider) host.getPositionProvider();
        host.getParentLayoutDirection();
        positionProvider.getClass();
        IntBounds bounds = this.anchorBounds;
        int left = bounds.left;
        int right = bounds.right;
        long popupSize = this.popupSize;
        // Sizes are packed into a long, with width in the high 32 bits and height in the low 32
        // bits.
        int popupWidth = (int) (popupSize >> 32);
        // center over the anchor; align to its right edge when that would leave the window
        int centered = (right - left - popupWidth) / 2 + left;
        if (centered >= 0) {
            if (centered + popupWidth > (int) (this.windowSize >> 32)) {
                left = right - popupWidth;
            } else {
                left = centered;
            }
        }
        // Anchor top minus popup height, minus spacing below, gives the y position above the
        // anchor.
        int above = bounds.top - (int) (popupSize & 4294967295L);
        int spacing = positionProvider.spacing;
        int top = above - spacing;
        // place above the anchor, or below it when there is no room; x and y are packed into one long
        this.positionState.value = (long) left << 32 | (top < 0 ? bounds.bottom + spacing : top) & 4294967295L;
        return UnitValue.INSTANCE;
    }
}
