/*
 * Turns a boolean into the text "true" or "false" through String.valueOf.
 */
package unnamed;

public final class Formats {
    private Formats() {
    }

    public static String booleanText(boolean value) {
        return String.valueOf(value);
    }
}
