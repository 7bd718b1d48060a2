package unnamed;

public final class ScaleFactor {
    public static final int SENTINEL = 0;

    private ScaleFactor() {
    }
}
