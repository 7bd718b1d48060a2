/*
 * A double-to-double function; applyAsDouble forwards to transform, so implementers write only
 * transform.
 */
package unnamed;

import java.util.function.DoubleUnaryOperator;

public interface TransferFunction extends DoubleUnaryOperator {
    double transform(double x);

    @Override
    default double applyAsDouble(double x) {
        return transform(x);
    }
}
