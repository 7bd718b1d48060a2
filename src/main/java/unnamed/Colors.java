package unnamed;

public final class Colors {
    /** The packed colour that means "no colour given". */
    public static final long UNSPECIFIED = 16L;

    private Colors() {
    }
}
