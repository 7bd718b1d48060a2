package unnamed;

/**
 * The ripple configuration: its colour long (16 = unspecified).
 */
public final class ThemeColor {
    public final long value;

    public ThemeColor(long value) {
        this.value = value;
    }
}
