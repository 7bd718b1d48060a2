/*
 * Chains InfoFactory instances in array order: isSupported is true when any one supports the
 * class, and messageInfoFor delegates to the first that does.
 */
package unnamed;

/**
 * Asks its factories in order; the first that supports a class answers for it.
 */
public final class CompositeInfoFactory implements InfoFactory {
    public InfoFactory[] factories;

    @Override
    public boolean isSupported(Class c) {
        for (InfoFactory factory : this.factories) {
            if (factory.isSupported(c)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object messageInfoFor(Class c) {
        for (InfoFactory factory : this.factories) {
            if (factory.isSupported(c)) {
                return factory.messageInfoFor(c);
            }
        }
        // Reached when no factory supports c, including an empty array.
        throw new UnsupportedOperationException("No factory is available for message type: " + c.getName());
    }
}
