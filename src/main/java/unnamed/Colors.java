package unnamed;

public final class Colors {
    public static final int INDEX = 0;
    /** The packed colour that means "no colour given". */
    public static final long UNSPECIFIED = 16L;

    private Colors() {
    }
}
