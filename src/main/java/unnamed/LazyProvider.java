package unnamed;

/**
 * The constructor picks the mode. Kind 0 wraps a source and getDescriptor always throws. Kind 1
 * computes the descriptor lazily and returns the cached value.
 */
public final class LazyProvider implements DescriptorSource {
    public final int kind;
    public final Object lazyValue;

    public LazyProvider(DescriptorSource source) {
        this.kind = 0;
        this.lazyValue = source;
    }

    @Override // unnamed.DescriptorSource
    public final Descriptor getDescriptor() {
        switch (this.kind) {
            case 0:
                throw new IllegalStateException("unsupported");
            default:
                return (Descriptor) ((LazyRef) this.lazyValue).getValue();
        }
    }

    public LazyProvider() {
        this.kind = 1;
        LazyInitializer initializer = new LazyInitializer(0, this);
        // The initializer receives this provider.
        this.lazyValue = KtHelpers.lazyOf(LazyMode.PUBLICATION, initializer);
    }
}
