package unnamed;

/**
 * A value resolved by a SpecHolder; nothing here reads it.
 */
public final class MeasuredValue {
    public MeasuredValue(float value, Object spec, LayoutContext context) {
    }
}
