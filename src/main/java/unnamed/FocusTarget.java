package unnamed;

/**
 * A focus target of an owner; onFocusChange hears (old state, new state) when it gains or loses
 * focus.
 */
public final class FocusTarget {
    public final FocusControllerImpl owner;
    public final TwoArgFunction onFocusChange;

    public FocusTarget(FocusControllerImpl owner, TwoArgFunction onFocusChange) {
        this.owner = owner;
        this.onFocusChange = onFocusChange;
        owner.targets.add(this);
    }

    /** Takes focus; direction is the move that led here. */
    public Boolean requestFocus(int direction) {
        this.owner.moveTo(this);
        return Boolean.TRUE;
    }

    void changed(boolean was, boolean is) {
        if (this.onFocusChange != null) {
            this.onFocusChange.invoke(new FocusState(was), new FocusState(is));
        }
    }
}
