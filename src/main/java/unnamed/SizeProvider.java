package unnamed;

/**
 * Gives a measured value for an input in a layout context, at its own density.
 */
public interface SizeProvider {
    MeasuredValue measure(float value, LayoutContext context);

    DensityInfo getDensity();
}
