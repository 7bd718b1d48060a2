package unnamed;

/**
 * The interaction "no longer focused", ending focus.
 */
public final class UnfocusedInteraction {
    public final FocusedInteraction focus;

    public UnfocusedInteraction(FocusedInteraction focus) {
        this.focus = focus;
    }
}
