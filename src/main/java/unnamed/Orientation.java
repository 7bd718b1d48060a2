package unnamed;

/**
 * The neighbours of a QR module; PRIMARY has none.
 */
public final class Orientation {
    public static final Orientation PRIMARY = new Orientation();
}
