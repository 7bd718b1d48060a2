package unnamed;

public interface u40 extends NoArgFunction {
    Object a();

    @Override
    default Object invoke() {
        return a();
    }
}
