/*
 * Composes the main screen if the composer says it must run, and otherwise skips the group. It
 * remembers two values in a fixed order and creates each one on first composition: a nullable
 * chosen-item state, then a ScreenData. The content gets the view model and the ScreenData. The
 * item list gets the view model and the chosen-item state.
 */
package unnamed;

/**
 * Kind 0: the main screen: its content, then the item list with the state a chosen item goes to.
 */
public final class ScreenLambda implements TwoArgFunction {
    public final AppViewModel viewModel;

    /**
     * kind and marker are accepted but not kept.
     */
    public ScreenLambda(AppViewModel viewModel, int kind, byte marker) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object composer, Object changedObj) {
        UiComposer c = (UiComposer) composer;
        int changed = (Integer) changedObj;
        if (!c.shouldRun(changed & 1, (changed & 3) != 2)) {
            c.skipGroup();
            return UnitValue.INSTANCE;
        }
        Object state = c.rememberedValue();
        if (state == Slots.EMPTY) {
            state = Builders.mutableValueOf(null);
            c.updateRememberedValue(state);
        }
        Object data = c.rememberedValue();
        if (data == Slots.EMPTY) {
            data = new ScreenData();
            c.updateRememberedValue(data);
        }
        new FontSpanFunction(0, viewModel, data).invoke(LayoutScope.INSTANCE, c, 0);
        new FontSpanFunction(1, viewModel, state).invoke(ItemScope.INSTANCE, c, 0);
        return UnitValue.INSTANCE;
    }
}
