package unnamed;

/**
 * Stand-in: which library holder this was could not be told from the fragment. It keeps the
 * spec it was built from (a MeasureRequest or one of the two default factories) and resolves a
 * value against it.
 */
public final class SpecHolder {
    public final Object spec;
    public final DensityInfo densityInfo;

    public SpecHolder(Object spec) {
        this.spec = spec;
        this.densityInfo = new DensityInfo(spec);
    }

    public MeasuredValue resolve(float value, LayoutContext context) {
        return new MeasuredValue(value, this.spec, context);
    }
}
