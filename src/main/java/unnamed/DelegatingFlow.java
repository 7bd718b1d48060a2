/*
 * Base type that wraps the descriptor of the given described type and returns that wrapper as its
 * own descriptor.
 */
package unnamed;

public abstract class DelegatingFlow implements DescribedType {
    public final WrappedDescriptor delegate;

    public DelegatingFlow(DescribedType type) {
        this.delegate = new WrappedDescriptor(type.getDelegate());
    }

    @Override
    public final TypeDescriptor getDelegate() {
        return this.delegate;
    }
}
