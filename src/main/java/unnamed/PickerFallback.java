package unnamed;

public final class PickerFallback {
    private PickerFallback() {
    }

    /**
     * Where every pick ends, null when nothing could be picked: records which picker it was and
     * the result, which a "single_with_state" pick also keeps as its state.
     */
    public static void handle(MutableObservableValue event, MutableObservableValue label, MutableObservableValue result, MutableObservableValue state, String source, Object value) {
        event.setValue(source);
        result.setValue(value);
        if ("single_with_state".equals(label.getValue())) {
            state.setValue(value);
        }
    }
}
