package unnamed;

/**
 * Runs a function as a Runnable.
 */
public final class FunctionRunnable implements Runnable {
    public final NoArgFunction action;

    public FunctionRunnable(NoArgFunction action) {
        this.action = action;
    }

    @Override
    public void run() {
        this.action.invoke();
    }
}
