package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Maps {
    private Maps() {
    }

    /** A map of each pair's first to its second, in order. */
    public static Map mapOf(Holder[] pairs) {
        Map map = new LinkedHashMap(pairs.length);
        for (Holder pair : pairs) map.put(pair.first, pair.second);
        return map;
    }
}
