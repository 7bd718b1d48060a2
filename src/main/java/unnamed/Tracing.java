/*
 * Whether Android system tracing is currently on, via Trace.isEnabled.
 */
package unnamed;

import android.os.Trace;

public final class Tracing {
    private Tracing() {
    }

    public static boolean isEnabled() {
        return Trace.isEnabled();
    }
}
