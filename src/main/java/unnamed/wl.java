package unnamed;

/**
 * An exception thrown by a completion handler, reported to the coroutine's context.
 */
public final class wl extends RuntimeException {
    public wl(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
