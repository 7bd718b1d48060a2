package unnamed;

import kotlinx.coroutines.internal.SystemPropsKt;

public final class SystemProps {
    private SystemProps() {
    }

    /**
     * The named system property as a positive int, or defaultValue when it is not set. The mask
     * says which bounds were left at their defaults: here always 1 and Integer.MAX_VALUE.
     */
    public static int intProperty(int defaultValue, int defaultsMask, String name) {
        return SystemPropsKt.systemProp(name, defaultValue, 1, Integer.MAX_VALUE);
    }
}
