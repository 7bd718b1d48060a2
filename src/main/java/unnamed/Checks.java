package unnamed;

public final class Checks {
    private Checks() {
    }

    /** Closes resource, if any, after a block that ended with cause (null when it did not fail). */
    public static void closeFinally(AutoCloseable resource, Throwable cause) throws Exception {
        if (resource == null) return;
        if (cause == null) {
            resource.close();
            return;
        }
        try {
            resource.close();
        } catch (Throwable e) {
            cause.addSuppressed(e);
        }
    }
}
