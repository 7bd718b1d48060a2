package unnamed;

/**
 * A store of retained values that enters composition once. It keeps no exited values here, so
 * entering has none to retire.
 */
public final class ManagedValues {
    public boolean disposed;
    public boolean entered;

    public void enter() {
    }
}
