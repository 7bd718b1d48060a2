package unnamed;

/**
 * A value resolved by a SpecHolder, with the spec and context it was resolved in.
 */
public final class MeasuredValue {
    public final float value;
    public final Object spec;
    public final LayoutContext context;

    public MeasuredValue(float value, Object spec, LayoutContext context) {
        this.value = value;
        this.spec = spec;
        this.context = context;
    }
}
