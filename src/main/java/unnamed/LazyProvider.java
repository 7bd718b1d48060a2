/*
 * A ValueSerializer whose getDescriptor behaviour depends on which constructor was used. The
 * one-argument constructor sets kind 0 and keeps the source serializer, and getDescriptor then
 * throws. The no-argument constructor sets kind 1 and builds the descriptor lazily on first
 * request.
 */
package unnamed;

import kotlin.LazyThreadSafetyMode;

public final class LazyProvider implements ValueSerializer {
    public final int kind;
    public final Object lazyValue;

    public LazyProvider(ValueSerializer source) {
        this.kind = 0;
        this.lazyValue = source;
    }

    @Override // unnamed.ValueSerializer
    public final TypeDescriptor getDescriptor() {
        switch (this.kind) {
            case 0:
                throw new IllegalStateException("unsupported");
            default:
                return (TypeDescriptor) ((LazyRef) this.lazyValue).getValue();
        }
    }

    public LazyProvider() {
        this.kind = 1;
        LazyInitializer initializer = new LazyInitializer(0, this);
        // PUBLICATION mode lets concurrent first calls each run the initializer, and the first
        // value to be stored is the one all later reads get.
        this.lazyValue = KtHelpers.lazyOf(LazyThreadSafetyMode.PUBLICATION, initializer);
    }
}
