package unnamed;

import android.os.Looper;

public final class MainThread {
    /** The main thread's id, or -1 when it cannot be had. */
    public static final long id = mainThreadId();

    private MainThread() {
    }

    private static long mainThreadId() {
        try {
            return Looper.getMainLooper().getThread().getId();
        } catch (Exception e) {
            return -1;
        }
    }
}
