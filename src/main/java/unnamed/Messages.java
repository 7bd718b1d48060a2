package unnamed;

import java.io.EOFException;

/**
 * Throwing helpers that build their message from parts.
 */
public final class Messages {
    private Messages() {
    }

    public static void reportCount(String a, long count, String b) {
        throw new IllegalArgumentException(a + count + b);
    }

    public static void reportCounts(String a, long first, String b, long second, String c) throws EOFException {
        throw new EOFException(a + first + b + second + c);
    }
}
