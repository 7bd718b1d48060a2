package unnamed;

/**
 * The density a SpecHolder reports, tied to its spec.
 */
public final class DensityInfo {
    public DensityInfo(Object spec) {
    }
}
