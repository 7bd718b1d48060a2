package unnamed;

/**
 * The density a SpecHolder reports, tied to its spec.
 */
public final class DensityInfo {
    public final Object spec;

    public DensityInfo(Object spec) {
        this.spec = spec;
    }
}
