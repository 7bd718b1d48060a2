package unnamed;

/**
 * The background of a QR code, reduced to its shape value. Equal when the values are equal.
 */
public final class QuaternaryComponent {
    public final Object value;

    public QuaternaryComponent(Object value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof QuaternaryComponent && AddressUtil.areEqual(this.value, ((QuaternaryComponent) o).value);
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }
}
