package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Preferences (DataStore MutablePreferences): c sets the value of a key. Equality and hash go by
 * content, byte-array values included, so DataStore can tell an unchanged value and a mutated one.
 */
public final class gq0 {
    public final Map<m11, Object> values = new LinkedHashMap<>();

    public void c(m11 key, Object value) {
        values.put(key, value);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof gq0) || !((gq0) other).values.keySet().equals(values.keySet())) {
            return false;
        }
        for (Map.Entry<m11, Object> entry : values.entrySet()) {
            if (!Objects.deepEquals(entry.getValue(), ((gq0) other).values.get(entry.getKey()))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (Map.Entry<m11, Object> entry : values.entrySet()) {
            hash += entry.getKey().hashCode() ^ java.util.Arrays.deepHashCode(new Object[]{entry.getValue()});
        }
        return hash;
    }
}
