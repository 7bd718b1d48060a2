/*
 * Holds a field's text, compared and hashed by that text, with a static check that rejects null
 * text.
 */
package unnamed;

/** A field's text, equal by that text. */
public final class FieldValue {
    public final String text;

    public FieldValue(String text) {
        this.text = text;
    }

    /**
     * Calling getClass on null throws NullPointerException, so a null text fails here and any
     * other string passes.
     */
    public static void validate(String text) {
        text.getClass();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FieldValue && ((FieldValue) other).text.equals(text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }
}
