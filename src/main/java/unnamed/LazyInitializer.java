package unnamed;

/**
 * The initializer of a LazyProvider's descriptor. Which serializer the provider stands for is not
 * known, so kind 0 describes it by its class name as a stand-in.
 */
public final class LazyInitializer implements NoArgFunction {
    public final Object owner;

    public LazyInitializer(int kind, Object owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return new PrimitiveDescriptor(this.owner.getClass().getName(), PrimitiveTypeKind.LONG);
    }
}
