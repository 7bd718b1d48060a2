package unnamed;

import java.util.function.DoubleUnaryOperator;

import kotlin.ranges.RangesKt;

public final class MappedCurveFunction implements DoubleUnaryOperator {
    public final int kind;
    public final RgbTransfer mapper;

    public MappedCurveFunction(final RgbTransfer mapper, final int kind) {
        this.kind = kind;
        this.mapper = mapper;
    }

    /**
     * Kind 0 passes the output of encode through coerceIn with min and max. Other kinds pass the
     * input through coerceIn first and then apply decode, so the two orders can differ for the same
     * decode.
     */
    @Override
    public final double applyAsDouble(final double x) {
        final int kind = this.kind;
        final RgbTransfer mapper = this.mapper;
        switch (kind) {
            case 0:
                final DoubleUnaryOperator curve = mapper.encode;
                return RangesKt.coerceIn(curve.applyAsDouble(x), mapper.min, mapper.max);
            default:
                final double clamped = RangesKt.coerceIn(x, mapper.min, mapper.max);
                return mapper.decode.applyAsDouble(clamped);
        }
    }
}
