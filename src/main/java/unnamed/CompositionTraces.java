package unnamed;

/**
 * Stand-in: attaching a composition stack trace to an exception is diagnostics only, and there
 * is no composition to trace here, so attach leaves the exception as it is.
 */
public final class CompositionTraces {
    private CompositionTraces() {
    }

    public static void attach(Throwable exception, Object trace) {
    }
}
