/*
 * Cancellation exception carrying the fixed message "Anchored drag finished" and a zero second
 * argument.
 */
package unnamed;

public final class AnchoredDragFinishedCase extends PlatformOptimizedCancellationException {
    public AnchoredDragFinishedCase() {
        super("Anchored drag finished", 0);
    }
}
