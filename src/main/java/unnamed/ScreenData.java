package unnamed;

/**
 * The main screen's picker state: what to pick, and the label, event and result of the last pick.
 */
public final class ScreenData {
    public final MutableObservableValue mode = Builders.mutableValueOf(SinglePickMode.INSTANCE);
    public final MutableObservableValue label = Builders.mutableValueOf(null);
    public final MutableObservableValue result = Builders.mutableValueOf(null);
    public final MutableObservableValue type = Builders.mutableValueOf(ImageMediaType.INSTANCE);
    public final MutableObservableValue event = Builders.mutableValueOf(null);
    public final MutableObservableValue state = Builders.mutableValueOf(null);
}
