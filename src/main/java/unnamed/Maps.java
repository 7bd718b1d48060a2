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

    /** The initial capacity of a hash map that takes count entries without growing. */
    public static int mapCapacity(int count) {
        return count < 3 ? count + 1 : count < 1073741824 ? (int) (count / 0.75f + 1.0f) : Integer.MAX_VALUE;
    }

    /** Puts each pair's first to its second, in order. */
    public static void putAll(Map map, Holder[] pairs) {
        for (Holder pair : pairs) map.put(pair.first, pair.second);
    }
}
