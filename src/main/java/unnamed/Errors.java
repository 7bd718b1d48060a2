/*
 * Each helper throws a fixed exception type whose message joins its arguments, so
 * negativeCount(-5) gives "byteCount (-5) < 0". eof is the only one whose exception, EOFException,
 * is checked.
 */
package unnamed;

import java.io.EOFException;

import kotlin.NoWhenBranchMatchedException;

/**
 * Throwing helpers, as Kotlin's check, require and error: none of them returns.
 */
public final class Errors {
    private Errors() {
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * Throws an IllegalStateException with no message.
     */
    public static void fail() {
        throw new IllegalStateException();
    }

    public static void noBranch() {
        throw new NoWhenBranchMatchedException();
    }

    public static void negativeCount(long count) {
        throw new IllegalArgumentException("byteCount (" + count + ") < 0");
    }

    /**
     * The message is a, count and b joined with no separators.
     */
    public static void reportCount(String a, long count, String b) {
        throw new IllegalArgumentException(a + count + b);
    }

    public static void eof(String a, long b, String c, long d, String e) throws EOFException {
        throw new EOFException(a + b + c + d + e);
    }
}
