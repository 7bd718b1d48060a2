package unnamed;

import java.util.Map;

public final class Locals {
    private Locals() {
    }

    /**
     * The value provided for key where node sits, else the key's default.
     */
    public static Object currentValueOf(Object node, Object key) {
        Map<Object, Object> locals = ((ColorNode) node).locals;
        return locals != null && locals.containsKey(key) ? locals.get(key) : ((LocalKey) key).defaultValue;
    }
}
