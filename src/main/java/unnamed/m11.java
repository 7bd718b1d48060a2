package unnamed;

/** A preferences key: keys with the same name are equal. */
public final class m11 {
    public final String name;

    public m11(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof m11 && ((m11) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
