package unnamed;

public interface f50 extends OneArgFunction {
    Object g(Object value);

    @Override
    default Object invoke(Object value) {
        return g(value);
    }
}
