package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Preferences being edited: c sets the value of a key. */
public final class gq0 {
    public final Map<m11, Object> values = new LinkedHashMap<>();

    public void c(m11 key, Object value) {
        values.put(key, value);
    }
}
