package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The calls' listeners by call id; readString reads a call's argument. */
public final class DownloadRegistry {
    public final Map listeners = new ConcurrentHashMap();

    public String readString(CallInfo call, String key) {
        return (String) call.arguments.get(key);
    }
}
