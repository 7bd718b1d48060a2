/*
 * Holds one shared zero-length StackTraceElement array as a constant.
 */
package unnamed;

public final class StackTraces {
    public static final StackTraceElement[] EMPTY = new StackTraceElement[0];

    private StackTraces() {
    }
}
