package unnamed;

import kotlin.Result;

public final class l71 {
    private l71() {
    }

    /** The failure of a raw result, or null for a value. */
    public static Throwable a(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
