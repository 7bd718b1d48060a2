package unnamed;

public interface TransferFunction extends iv {
    double transform(double x);

    @Override
    default double c(double x) {
        return transform(x);
    }
}
