/*
 * Wraps a field name so that two keys are equal exactly when their names are equal; a null name
 * makes equals and hashCode throw.
 */
package unnamed;

/** A field's name, equal by that name. */
public final class FieldKey {
    public final String name;

    public FieldKey(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FieldKey && ((FieldKey) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        // Agrees with equals, so keys with the same name can be used interchangeably in hash maps.
        return name.hashCode();
    }
}
