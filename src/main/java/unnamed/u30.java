package unnamed;

public final class u30 {
    /** The focused-bounds observer key. */
    public static final r30 v = new r30();

    private u30() {
    }
}
