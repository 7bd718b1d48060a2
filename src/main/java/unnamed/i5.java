package unnamed;

/**
 * Runs a function as a Runnable.
 */
public final class i5 implements Runnable {
    public final u40 action;

    public i5(u40 action, int kind) {
        this.action = action;
    }

    @Override
    public void run() {
        this.action.a();
    }
}
