package unnamed;

/**
 * A focus state; a() tells whether it is focused.
 */
public final class FocusState {
    public final boolean focused;

    public FocusState(boolean focused) {
        this.focused = focused;
    }

    public boolean a() {
        return this.focused;
    }
}
