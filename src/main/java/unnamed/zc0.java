package unnamed;

/**
 * Stand-in: attaching a composition stack trace to an exception is diagnostics only, and there
 * is no composition to trace here, so S leaves the exception as it is.
 */
public final class zc0 {
    private zc0() {
    }

    public static void S(Throwable exception, Object trace) {
    }
}
