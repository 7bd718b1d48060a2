package unnamed;

import android.util.Log;

/**
 * Reports a failed check in the log and returns: the caller then returns null or stops.
 */
public final class Log2 {
    private static final String TAG = "Log2";

    private Log2() {
    }

    public static void requireFailed(String message) {
        Log.e(TAG, message);
    }

    public static void checkFailed(String message) {
        Log.e(TAG, message);
    }

    public static void fail(String message) {
        Log.e(TAG, message);
    }

    public static void noMatchingBranch() {
        Log.e(TAG, "no matching branch");
    }

    public static void unexpected() {
        Log.e(TAG, "unexpected kind");
    }

    public static void unexpectedStartMode() {
        Log.e(TAG, "unexpected start mode");
    }
}
