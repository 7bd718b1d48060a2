/*
 * Serves message layouts in one of two modes chosen by kind. Mode 0 accepts any MessageBase
 * subclass and gets the layout by creating an instance and asking it. Every other kind supports
 * nothing.
 */
package unnamed;

/**
 * Kind 0 (DEFAULT) asks generated messages for their layout; kind 1 supports no class.
 */
public final class InfoFactoryImpl implements InfoFactory {
    public static final InfoFactory DEFAULT = new InfoFactoryImpl(0);
    public final int kind;

    public InfoFactoryImpl(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean isSupported(Class c) {
        return this.kind == 0 && MessageBase.class.isAssignableFrom(c);
    }

    @Override
    public Object messageInfoFor(Class c) {
        // Any kind other than 0 fails here, before the support check runs, even for a MessageBase
        // class.
        if (this.kind != 0) {
            throw new IllegalStateException("This should never be called.");
        }
        if (!isSupported(c)) {
            throw new IllegalArgumentException("Unsupported message type: " + c.getName());
        }
        try {
            // Each call creates a new instance, so the class needs an accessible no-argument
            // constructor; any reflective failure is rethrown as a RuntimeException that names the
            // class.
            return ((MessageBase) c.getDeclaredConstructor().newInstance()).buildMessageInfo();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to get message info for " + c.getName(), e);
        }
    }
}
