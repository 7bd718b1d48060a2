package unnamed;

public final class Casts {
    private Casts() {
    }

    /** Unchecked cast: hands o back unchanged, null included. */
    public static Object cast(Object o) {
        return o;
    }
}
