/*
 * A node that resolves every token to itself, carrying an alignment spec and a flag.
 */
package unnamed;

public final class DelegateHolder extends BaseNode implements Resolvable {
    public AlignmentSpec target;
    public boolean flag;

    @Override
    public final Object resolve(Object token) {
        return this;
    }
}
