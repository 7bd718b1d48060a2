/*
 * Gives an object's identity hash in hex, ignoring any overridden hashCode.
 */
package unnamed;

public final class DebugStrings {
    private DebugStrings() {
    }

    public static String hexAddress(Object value) {
        return Integer.toHexString(System.identityHashCode(value));
    }
}
