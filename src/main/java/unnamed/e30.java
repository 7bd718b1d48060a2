package unnamed;

/**
 * The interaction "no longer focused", ending focus.
 */
public final class e30 {
    public final d30 focus;

    public e30(d30 focus) {
        this.focus = focus;
    }
}
