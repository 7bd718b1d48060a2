package unnamed;

/**
 * A focus state; a() tells whether it is focused.
 */
public final class o30 {
    public final boolean focused;

    public o30(boolean focused) {
        this.focused = focused;
    }

    public boolean a() {
        return this.focused;
    }
}
