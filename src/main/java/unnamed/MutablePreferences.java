package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Preferences (DataStore MutablePreferences): set sets the value of a key. Equality and hash go by
 * content, byte-array values included, so DataStore can tell an unchanged value and a mutated one.
 */
public final class MutablePreferences {
    public final Map<PreferencesKey, Object> values = new LinkedHashMap<>();

    public void set(PreferencesKey key, Object value) {
        values.put(key, value);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof MutablePreferences) || !((MutablePreferences) other).values.keySet().equals(values.keySet())) {
            return false;
        }
        for (Map.Entry<PreferencesKey, Object> entry : values.entrySet()) {
            if (!Objects.deepEquals(entry.getValue(), ((MutablePreferences) other).values.get(entry.getKey()))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (Map.Entry<PreferencesKey, Object> entry : values.entrySet()) {
            hash += entry.getKey().hashCode() ^ java.util.Arrays.deepHashCode(new Object[]{entry.getValue()});
        }
        return hash;
    }
}
