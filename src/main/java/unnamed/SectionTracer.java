package unnamed;

import android.os.Trace;

public final class SectionTracer {
    private SectionTracer() {
    }

    /** Opens a trace section; names longer than 127 characters are cut. */
    public static void begin(String name) {
        Trace.beginSection(name.length() > 127 ? name.substring(0, 127) : name);
    }
}
