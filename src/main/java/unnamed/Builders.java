/*
 * Static factories that wrap the constructors of MutableObservableValue and VisualMediaRequest.
 */
package unnamed;

public final class Builders {
    private Builders() {
    }

    public static MutableObservableValue mutableValueOf(Object value) {
        return new MutableObservableValue(value);
    }

    public static VisualMediaRequest visualMediaRequest(Object filter) {
        return new VisualMediaRequest(filter);
    }
}
