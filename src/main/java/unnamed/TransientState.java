package unnamed;

/**
 * Stand-in for state that lives while an effect is in the composition: onDisposed only marks
 * it disposed.
 */
public final class TransientState {
    public boolean disposed;

    public final void onDisposed() {
        this.disposed = true;
    }
}
