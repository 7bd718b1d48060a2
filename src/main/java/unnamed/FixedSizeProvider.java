/*
 * Supplies a fixed size: the packed dimensions go into a kind-1 MeasureRequest held by a
 * SpecHolder, and measure and getDensity both forward to that holder, while packedSize keeps the
 * raw value.
 */
package unnamed;

public final class FixedSizeProvider implements SizeProvider {
    public final SpecHolder delegate;
    public final long packedSize;

    public FixedSizeProvider(long dimensions) {
        final MeasureRequest request = new MeasureRequest(1, dimensions);
        this.delegate = new SpecHolder(request);
        this.packedSize = dimensions;
    }

    @Override
    public final MeasuredValue measure(float value, LayoutContext context) {
        return this.delegate.resolve(value, context);
    }

    @Override
    public final DensityInfo getDensity() {
        return this.delegate.densityInfo;
    }
}
