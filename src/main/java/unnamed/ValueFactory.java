package unnamed;

/** A zero-argument function under the name create. */
public interface ValueFactory extends NoArgFunction {
    Object create();

    @Override
    default Object invoke() {
        return create();
    }
}
