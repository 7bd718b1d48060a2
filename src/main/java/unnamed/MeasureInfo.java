package unnamed;

/**
 * Measures a lazy list's items; LayoutSession takes it but reads nothing from it.
 */
public interface MeasureInfo {
}
