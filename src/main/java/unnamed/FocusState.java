package unnamed;

/**
 * A focus state; isFocused() tells whether it is focused.
 */
public final class FocusState {
    public final boolean focused;

    public FocusState(boolean focused) {
        this.focused = focused;
    }

    public boolean isFocused() {
        return this.focused;
    }
}
