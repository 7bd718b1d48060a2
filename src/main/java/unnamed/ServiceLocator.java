package unnamed;

/**
 * Static holder (the abstract part is another area's). Only the members the layout area calls.
 */
public abstract class ServiceLocator {
    /** An sRGB colour from 0xAARRGGBB, packed with the ARGB in the high 32 bits. */
    public static long c(long color) {
        return (color & 0xFFFFFFFFL) << 32;
    }
}
