package unnamed;

/** A unique marker object, compared by identity; it prints as its name in angle brackets. */
public final class NamedToken {
    public final String name;

    public NamedToken(String name, int kind) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "<" + name + ">";
    }
}
