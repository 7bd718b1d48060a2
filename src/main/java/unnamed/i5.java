package unnamed;

/**
 * Runs a function as a Runnable.
 */
public final class i5 implements Runnable {
    public final NoArgFunction action;

    public i5(NoArgFunction action, int kind) {
        this.action = action;
    }

    @Override
    public void run() {
        this.action.invoke();
    }
}
