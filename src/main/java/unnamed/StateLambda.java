package unnamed;

/**
 * Kind 2: writes the value it is given into the state.
 */
public final class StateLambda implements OneArgFunction {
    public final MutableObservableValue state;

    public StateLambda(MutableObservableValue state, int kind) {
        this.state = state;
    }

    @Override
    public Object invoke(Object value) {
        state.setValue(value);
        return UnitValue.INSTANCE;
    }
}
