/*
 * A transfer function that raises its input to a fixed power, with negative inputs clamped to 0
 * first. Mode 0 applies the inverse power 1/exponent, and any other mode applies exponent
 * directly.
 */
package unnamed;

public final class PowerCurve implements TransferFunction {
    public final int mode;
    public final double exponent;

    public PowerCurve(double exponent, int mode) {
        this.mode = mode;
        this.exponent = exponent;
    }

    @Override // unnamed.TransferFunction
    public final double transform(double value) {
        switch (this.mode) {
            case 0:
                if (value < 0.0d) {
                    value = 0.0d;
                }
                // For example exponent 2.2 and value 0.25 give 0.25^(1/2.2), about 0.53.
                return Math.pow(value, 1.0d / this.exponent);
            default:
                if (value < 0.0d) {
                    value = 0.0d;
                }
                return Math.pow(value, this.exponent);
        }
    }
}
