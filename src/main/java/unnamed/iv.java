package unnamed;

/**
 * A double to double curve, such as a colour space's transfer function.
 */
public interface iv {
    double c(double x);
}
