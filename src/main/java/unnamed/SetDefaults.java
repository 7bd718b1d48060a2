package unnamed;

public final class SetDefaults {
    public static final KeyedSet EMPTY_SET = new KeyedSet();

    private SetDefaults() {
    }
}
