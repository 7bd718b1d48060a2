package unnamed;

/**
 * State that lives while an effect is in the composition; onDisposed ends it.
 */
public final class TransientState {
    public boolean disposed;

    public final void onDisposed() {
        this.disposed = true;
    }
}
